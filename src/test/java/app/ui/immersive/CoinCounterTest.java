/*
 * Checks the coin balance stored in the shared preferences, and the level derived from a score.
 */
package app.ui.immersive;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinCounterTest {

    @Before
    public void clearPrefs() {
        PrefsStore.mPrefs.edit().clear().commit();
    }

    @Test
    public void coinsAreAddedAndSpentButNeverBelowZero() {
        // 103 coins: a quarter is 25 (from 25.75) and a tenth is 10 (from 10.3), so both fractions
        // round down.
        CoinCounter.addCoins(100);
        CoinCounter.addCoins(3);
        assertEquals(103, CoinCounter.getCoinCount());
        assertEquals(25, CoinCounter.getQuarterOfCoins());
        assertEquals(10, CoinCounter.getTenthOfCoins());

        CoinCounter.spendCoins(3);
        assertEquals(100, CoinCounter.getCoinCount());
        // Spending 150 out of 100 leaves the balance at 0; it never goes negative.
        CoinCounter.spendCoins(150);
        assertEquals(0, CoinCounter.getCoinCount());
    }

    @Test
    public void aLevelIsEachFullTenThousandPoints() {
        // 9999 is level 0, 10000 is level 1 and 25000 is level 2, so only whole ten-thousands
        // count.
        assertEquals(0, CoinCounter.levelOf(9999));
        assertEquals(1, CoinCounter.levelOf(10000));
        assertEquals(2, CoinCounter.levelOf(25000));
    }
}
