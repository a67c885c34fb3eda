/*
 * Stand-in for RxJava's Schedulers under the short name the app uses: hands on to the real one.
 */
package g.a.m;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    /** The scheduler for blocking work off the main thread. */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
