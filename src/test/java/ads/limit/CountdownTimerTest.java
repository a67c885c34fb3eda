/*
 * Drives CountdownTimer with a TestScheduler, so virtual time decides when it ticks. Listener
 * calls are recorded as strings in events, and each test compares that list after advancing the
 * clock. The first test shows that onStart fires at once, a tick for 3 comes at time zero and one
 * more each second, and tick 0 and finish come at the third second. The second shows that cancel
 * stops further events and clears the timer field.
 */
package ads.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private final TestScheduler clock = new TestScheduler();
    private final List<String> events = new ArrayList<>();
    private final CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
        @Override
        public void onTick(long duration) {
            events.add("tick " + duration);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onStart() {
            events.add("start");
        }
    };

    @Before
    public void setUp() {
        // The timer counts on the computation scheduler: let a test clock drive it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Work on io and main-thread schedulers runs inline on the calling thread, so anything the
        // timer routes through them lands in events before advanceTimeBy returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so that later tests are not driven by this test's clock.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void startsAtOnceTicksDownAndFinishesAfterTheDelay() {
        new CountdownTimer().start(3, 1, TimeUnit.SECONDS, false, listener);
        assertEquals(List.of("start"), events);
        // Two seconds cover the ticks at 0, 1 and 2 s, counting 3, 2, 1, while the tick for 0 and
        // finish still wait for the third second.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(List.of("start", "tick 3", "tick 2", "tick 1"), events);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(List.of("start", "tick 3", "tick 2", "tick 1", "tick 0", "finish"), events);
    }

    @Test
    public void cancelStopsItBeforeItFinishes() {
        CountdownTimer timer = new CountdownTimer();
        timer.start(3, 1, TimeUnit.SECONDS, false, listener);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        timer.cancel();
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(List.of("start", "tick 3", "tick 2", "tick 1"), events);
        assertNull(timer.timer);
    }
}
