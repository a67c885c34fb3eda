/*
 * Checks the daily click counters kept in the shared preferences. Each counter is stamped with the
 * day it was last touched and counts up to a daily cap. It reads as zero once that day is no
 * longer today. The preferences are wiped before each case.
 */
package app.ui.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ClickStatsTest {

    @Before
    public void clearPrefs() {
        PrefsStore.mPrefs.edit().clear().commit();
    }

    @Test
    public void countsStartAtZeroTodayAndStopAtTheDailyCaps() {
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // With no day stored yet, the first call of each kind only stamps today's date and leaves
        // its count at 0, so nine more random clicks give exactly 9.
        ClickStats.countNewGame();
        ClickStats.countRandomClick();
        assertEquals(today, ClickStats.getNewGameDay());
        assertEquals(today, ClickStats.getRandomDay());
        assertEquals(0, ClickStats.getNewGameClicks());
        assertEquals(0, ClickStats.getRandomClicks());

        for (int i = 0; i < 9; i++) ClickStats.countRandomClick();
        assertEquals(9, ClickStats.getRandomClicks());
        assertFalse(ClickStats.isRandomExhausted());
        // The first of these two reaches the cap of 10; the second is not counted, and the counter
        // then reports itself exhausted.
        ClickStats.countRandomClick();
        ClickStats.countRandomClick();
        assertEquals(10, ClickStats.getRandomClicks());
        assertTrue(ClickStats.isRandomExhausted());

        for (int i = 0; i < 29; i++) ClickStats.countNewGame();
        assertEquals(29, ClickStats.getNewGameClicks());
        assertFalse(ClickStats.isNewGameExhausted());
        ClickStats.countNewGame();
        ClickStats.countNewGame();
        assertEquals(30, ClickStats.getNewGameClicks());
        assertTrue(ClickStats.isNewGameExhausted());
    }

    @Test
    public void countsOfAnotherDayReadAsZeroAndAreCleared() {
        // Both counters are stored at their caps under a past day. The exhausted checks still read
        // false, and the stored counts are rewritten to 0; the -1 default shows the keys are
        // reset, not removed.
        PrefsStore.putString("DAY_CLICK_NEWGAME", "2001-02-03");
        PrefsStore.putLong("NEWGAME_CLICK", 30);
        PrefsStore.putString("DAY_CLICK_RANDOM", "2001-02-03");
        PrefsStore.putLong("RANDOM_CLICK", 10);

        assertFalse(ClickStats.isNewGameExhausted());
        assertFalse(ClickStats.isRandomExhausted());
        assertEquals(0, PrefsStore.getLong("NEWGAME_CLICK", -1));
        assertEquals(0, PrefsStore.getLong("RANDOM_CLICK", -1));
    }
}
