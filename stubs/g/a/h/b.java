/*
 * Stand-in for RxJava's Disposable under the short name the app uses: hands on to the real one.
 */
package g.a.h;

import io.reactivex.disposables.Disposable;

public final class b {
    private final Disposable disposable;

    public b(Disposable disposable) {
        this.disposable = disposable;
    }

    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    public void dispose() {
        disposable.dispose();
    }
}
