/*
 * Stand-in for the app's ANR watcher under this name: hands on to the real ANRWatchDog
 * (com.github.anrwatchdog), which reports a main thread blocked for 5 seconds.
 */
package lib.anr.watch;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

public class AnrWatcher {
    private final ANRWatchDog watchDog = new ANRWatchDog();

    public void setListener(final Listener listener) {
        watchDog.setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                listener.onAnr(error);
            }
        });
    }

    public void start() {
        watchDog.start();
    }

    public interface Listener {
        void onAnr(ANRError error);
    }
}
