package ads.cache;

import android.util.Log;

/**
 * Debug log of the ad caches.
 */
public class Logg {
    public static final String TAG = "AdCache";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
