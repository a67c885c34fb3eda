package ads.limit;

import g.a.j.c_2;
import g.a.j.e_2;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one repeating timer; start and cancel act on the stored handle.
 */
public class CountdownTimer {
    public g.a.h.b timer;

    // delay - 计时延时时长
    // gap - 计时频率
    // unit - 时间单位
    // infinite - 是否一直计时
    public void start(final long delay, final long gap, final TimeUnit unit, final boolean infinite, final CountdownListener listener) {
        // onStart is called synchronously, before the timer is created.
        if (listener != null) {
            listener.onStart();
        }

        // A second start without cancel replaces the handle, leaving the earlier timer running.
        timer = g.a.b.a(0L, delay + gap, 0L, gap, unit)
                .a(new e_2<Long>() {
                    @Override
                    public boolean test(Long aLong) {
                        return infinite || aLong <= delay;
                    }
                })
                .b(g.a.m.a.b())
                .a(g.a.g.b.a.a())
                .a(new c_2<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            // Reports delay minus the emitted value, e.g. delay 5 and value 3
                            // gives 2.
                            long thisDuration = delay - aLong;
                            listener.onTick(thisDuration);
                        }
                    }
                })
                .a(new g.a.j.a() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                }).a();
    }

    public void cancel() {
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            // Cleared after disposal, so calling cancel again does nothing.
            timer = null;
        }
    }

    public interface CountdownListener {
        void onTick(long duration);
        void onFinish();
        void onStart();
    }
}
