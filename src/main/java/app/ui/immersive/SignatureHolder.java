/*
 * Returns a fixed colon-separated hex string that is not read from the app.
 */
package app.ui.immersive;

public class SignatureHolder {

    public static String getSignature() {
        return "23:B3:D9:4E:13:CE:2A:0B:AB:0C:80:FF:0A:31:9F:01:FF:FA:17:D9";
    }
}
