/*
 * Runs a countdown on RxJava. start reports onStart on the caller's thread, then counts on the io
 * scheduler and delivers onTick and onFinish on the Android main thread. cancel stops the
 * Disposable held in timer. start replaces that field without disposing an earlier one, so call
 * cancel before restarting.
 */
package ads.limit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {
    public Disposable timer;

    // delay - 计时延时时长
    // gap - 计时频率
    // unit - 时间单位
    // infinite - 是否一直计时
    public void start(final long delay, final long gap, final TimeUnit unit, final boolean infinite, final CountdownListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        // intervalRange emits the counts 0 to delay+gap-1, one every gap units; with delay 3 and
        // gap 1 that is 0..3, giving onTick 3, 2, 1, 0 and then onFinish.
        timer = Flowable.intervalRange(0L, delay + gap, 0L, gap, unit)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) {
                        // When infinite is true, counts above delay also pass, so onTick receives
                        // negative durations.
                        return infinite || aLong <= delay;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            listener.onTick(delay - aLong);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                }).subscribe();
    }

    public void cancel() {
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
    }

    public interface CountdownListener {
        void onTick(long duration);
        void onFinish();
        void onStart();
    }
}
