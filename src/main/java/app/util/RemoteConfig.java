/*
 * Sets up the shared Firebase Remote Config client with defaults read from bundled raw text files,
 * and reads string values from it. initRemoteConfig must run before getConfigString can return
 * real values; until then, lookups return an empty string.
 */
package app.util;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.talnero.single.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    public static void initRemoteConfig(Context context) {
        // Later calls return at once, so defaults are registered only once per process.
        if (configClient != null) return;
        configClient = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings settings = configSettings.build();
        configClient.setConfigSettings(settings);

        Map<String, Object> remoteConfigSetting = new HashMap<>();
        // Each default is stored under the same key as its raw resource's name and holds that
        // file's full text.
        String interstitialStartSetting = readRawResource(context, R.raw.plane_int_wheel);
        remoteConfigSetting.put("plane_int_wheel", interstitialStartSetting);
        String interstitialOtherSetting = readRawResource(context, R.raw.plane_int_start);
        remoteConfigSetting.put("plane_int_start", interstitialOtherSetting);

        String rewardVideoSetting = readRawResource(context, R.raw.plane_reward_default);
        remoteConfigSetting.put("plane_reward_default", rewardVideoSetting);

        String nativeOtherSetting = readRawResource(context, R.raw.plane_native_other);
        remoteConfigSetting.put("plane_native_other", nativeOtherSetting);

        String bannerSetting = readRawResource(context, R.raw.plane_banner_default);
        remoteConfigSetting.put("plane_banner_default", bannerSetting);
        configClient.setDefaults(remoteConfigSetting);
    }

    /**
     * Reads the file in one call sized by available() and decodes it with the platform default
     * charset; any exception leaves the empty string.
     */
    public static String readRawResource(Context context, int rawRes) {
        String str = "";
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(rawRes);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer, 0, is.available());
            str = new String(buffer);
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return str;
    }

    /**
     * Null until initRemoteConfig runs.
     */
    public static FirebaseRemoteConfig configClient;

    public static String getConfigString(String key) {
        try {
            // Gives the fetched value once one is active, otherwise the registered default; the
            // catch turns a missing client into an empty string.
            return configClient.getString(key);
        } catch (Exception e) {

        }
        return "";
    }
}
