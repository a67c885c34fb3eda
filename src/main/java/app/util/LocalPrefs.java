/*
 * Reads and writes values in one private preferences file named localSp, opened on first use and
 * shared through static fields.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.single.PlaneApplication;

public class LocalPrefs {

    public static SharedPreferences prefs = null;
    /**
     * This runs when the class is first loaded, so PlaneApplication.AppCtx must already be set by
     * then.
     */
    public static SharedPreferences.Editor editor = getPrefs().edit();

    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PlaneApplication.AppCtx.getSharedPreferences(
                    "localSp", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static int getInt(String key, int defVal) {
        return getPrefs().getInt(key, defVal);
    }

    public static void putString(String key, String val) {
        editor.putString(key, val);
        // apply stores the change in memory at once and writes it to disk in the background.
        editor.apply();
    }

    public static void putInt(String key, int val) {
        editor.putInt(key, val);
        editor.apply();
    }
}
