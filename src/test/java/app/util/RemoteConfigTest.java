/*
 * Checks that the remote config serves defaults from raw JSON resources. Before initialisation
 * every key reads as an empty string; afterwards each known key returns the text of its raw file.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void eachKeyReadsItsRawFileOnceInitialised() throws Exception {
        // The client is static and shared across cases, so it is cleared to force the
        // uninitialised state.
        RemoteConfig.configClient = null;
        assertEquals("", RemoteConfig.getConfigString("plane_int_wheel"));

        RemoteConfig.initRemoteConfig(RuntimeEnvironment.getApplication());
        String[] keys = {"plane_int_wheel", "plane_int_start", "plane_reward_default",
                "plane_native_other", "plane_banner_default"};
        for (String key : keys) {
            // The file is read by a path relative to the module directory, which must be the
            // working directory when this runs.
            String file = new String(Files.readAllBytes(Paths.get("src/main/res/raw", key + ".json")));
            assertFalse(file.isEmpty());
            assertEquals(key, file, RemoteConfig.getConfigString(key));
        }
        // A key with no raw file still reads as the empty string.
        assertEquals("", RemoteConfig.getConfigString("no_such_key"));
    }
}
