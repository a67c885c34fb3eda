/*
 * Stand-in for Firebase Remote Config (the app calls it under these short names): a working local
 * replacement with no server, where the defaults set by the app are the values.
 */
package e.c.c.q;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static a instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private b settings;

    /** The one instance. */
    public static synchronized a b() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Sets the settings. */
    public synchronized void a(b settings) {
        this.settings = settings;
    }

    /** Sets the defaults, one value a key. */
    public synchronized void a(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    /** The value of the key as a string: its default, or "" for an unknown key. */
    public synchronized String a(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
