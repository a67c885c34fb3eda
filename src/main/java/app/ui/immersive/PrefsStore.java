/*
 * A static wrapper around the one private preferences file "planeSp". init must run before any
 * other method, because mPrefs stays null until then. Writes use apply, which updates the
 * in-memory values at once and saves them to disk in the background.
 */
package app.ui.immersive;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static SharedPreferences mPrefs;

    public static void init(Context context) {
        // The application context is used so the stored preferences do not keep a reference to the
        // caller's activity.
        mPrefs = context.getApplicationContext().getSharedPreferences("planeSp", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static SharedPreferences.Editor edit() {
        return mPrefs.edit();
    }

    public static String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = edit();
        editor.putLong(key, value);
        editor.apply();

    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
