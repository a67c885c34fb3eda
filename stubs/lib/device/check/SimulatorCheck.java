/*
 * Replacement for the emulator-detection library: tells from the build and hardware properties
 * whether the app runs on an Android emulator (the SDK's goldfish or ranchu images, Genymotion,
 * other virtual-box images). init() reads the properties; isSimulator reports the result.
 */
package lib.device.check;

import android.content.Context;
import android.os.Build;

public class SimulatorCheck {
    private static volatile boolean simulator;

    public static void init() {
        simulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.FINGERPRINT.contains("sdk_gphone")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || Build.PRODUCT.contains("vbox86p");
    }

    public static boolean isSimulator(Context context) {
        return simulator;
    }
}
