/*
 * Stand-in for the cloud (Firebase) app set-up: initialize keeps each named app with its options
 * in this process; nothing connects to a server.
 */
package lib.cloud.setup;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CloudApp {
    private static final Map<String, CloudApp> APPS = new HashMap<>();

    public final String name;
    public final CloudOptions options;

    CloudApp(String name, CloudOptions options) {
        this.name = name;
        this.options = options;
    }

    public static synchronized CloudApp initialize(Context context, CloudOptions options, String name) {
        CloudApp app = new CloudApp(name, options);
        APPS.put(name, app);
        return app;
    }
}
