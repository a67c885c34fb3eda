/*
 * Stand-in for RxAndroid's AndroidSchedulers under the short name the app uses: hands on to the
 * real one.
 */
package g.a.g.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {
    /** The scheduler of the main thread. */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
