/*
 * Checks the rank list kept in the preferences: scores are stored as strings, returned highest
 * first and cut to fifteen entries.
 */
package app.ui.immersive;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankScoresTest {

    @Before
    public void clearPrefs() {
        PrefsStore.mPrefs.edit().clear().commit();
    }

    @Test
    public void keepsTheFifteenHighestScoresHighestFirst() {
        // Fifteen scores from 200 to 1600 in steps of 100 are added out of order, so the stored
        // list must come back sorted.
        int[] order = {700, 200, 1600, 300, 1200, 900, 1500, 400, 1100, 600, 1400, 500, 800, 1300, 1000};
        for (int score : order) RankScores.addScore(String.valueOf(score));
        assertEquals(scores(1600, 200), RankScores.getScores());
        // A lower 16th score leaves them as they were; a higher one drops the lowest.
        RankScores.addScore("100");
        assertEquals(scores(1600, 200), RankScores.getScores());
        RankScores.addScore("1700");
        assertEquals(scores(1700, 300), RankScores.getScores());
    }

    /**
     * Builds the expected list from from down to to in steps of 100; for example, (1700, 300)
     * gives the fifteen entries 1700, 1600, ..., 300.
     */
    private static List<String> scores(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i >= to; i -= 100) list.add(String.valueOf(i));
        return list;
    }

    @Test
    public void aNonNumericScoreIsSkipped() {
        // The entry that is not a number leaves no trace, and the two numbers still come back
        // highest first.
        RankScores.addScore("20");
        RankScores.addScore("abc");
        RankScores.addScore("30");
        assertEquals(List.of("30", "20"), RankScores.getScores());
    }
}
