/*
 * Stand-in for the Firebase app set-up: initializeApp keeps each named app with its options in
 * this process; nothing connects to a server.
 */
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    public final String name;
    public final FirebaseOptions options;

    FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp(name, options);
        APPS.put(name, app);
        return app;
    }
}
