/*
 * Exercises the daily caps that the FrequencyLimiter singleton keeps in LocalPrefs. Each record
 * call stamps today's date and bumps a count under its own keys, and isAdLimitReached and
 * isNativeLimitReached compare those counts with their caps. The tests show an ad-load cap of 5, a
 * native-load cap of 2, and a show cap of 300 that reaches both limits. They also show that a
 * stored day other than today resets the counts to zero and the show day to empty.
 */
package ads.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.DateUtils;
import app.util.LocalPrefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FrequencyLimiterTest {
    /**
     * The same instance serves every test, and setUp clears the stored counts and days it reads.
     */
    private final FrequencyLimiter limiter = FrequencyLimiter.getInstance();

    @Before
    public void setUp() {
        // The load and show counts are kept on the io scheduler; run them at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LocalPrefs.getPrefs().edit().clear().commit();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // LocalPrefs outlives the test's application: leave no limit reached for later tests.
        LocalPrefs.getPrefs().edit().clear().commit();
    }

    @Test
    public void loadsAreCountedTodayUpToTheirCaps() {
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // Four ad loads and one native load stay one below each cap, so neither limit is reached
        // yet.
        for (int i = 0; i < 4; i++) limiter.recordAdLoad();
        limiter.recordNativeLoad();
        assertEquals(today, LocalPrefs.getString("adLimitDay", ""));
        assertEquals(today, LocalPrefs.getString("limitNativeDay", ""));
        assertFalse(limiter.isAdLimitReached());
        assertFalse(limiter.isNativeLimitReached());

        limiter.recordAdLoad();
        limiter.recordAdLoad();
        limiter.recordNativeLoad();
        limiter.recordNativeLoad();
        assertEquals(5, LocalPrefs.getInt("adLimitCount", 0));
        assertEquals(2, LocalPrefs.getInt("limitNativeCount", 0));
        assertTrue(limiter.isAdLimitReached());
        assertTrue(limiter.isNativeLimitReached());
    }

    @Test
    public void showsCountedToTheirCapReachBothLimits() {
        // The load counts stay at 1, far below their caps, so both limits here come from the 300
        // shows alone.
        limiter.recordAdLoad();
        limiter.recordNativeLoad();
        for (int i = 0; i < 300; i++) limiter.recordAdShow();
        assertTrue(limiter.isAdLimitReached());
        assertTrue(limiter.isNativeLimitReached());
    }

    @Test
    public void aStaleDayResetsTheCounters() {
        // Every day key holds a past date with its count at or over its cap, so only the day check
        // can explain the false results below.
        LocalPrefs.putString("adLimitDay", "2001-02-03");
        LocalPrefs.putInt("adLimitCount", 5);
        LocalPrefs.putString("adShowLimitDay", "2001-02-03");
        LocalPrefs.putInt("adShowLimitCount", 300);
        LocalPrefs.putString("limitNativeDay", "2001-02-03");
        LocalPrefs.putInt("limitNativeCount", 2);

        assertFalse(limiter.isAdLimitReached());
        assertFalse(limiter.isNativeLimitReached());
        assertEquals(0, LocalPrefs.getInt("adLimitCount", -1));
        assertEquals(0, LocalPrefs.getInt("adShowLimitCount", -1));
        assertEquals(0, LocalPrefs.getInt("limitNativeCount", -1));
        assertEquals("", LocalPrefs.getString("adShowLimitDay", "x"));
    }
}
