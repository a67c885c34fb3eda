/*
 * Keeps the coin balance under "coinCount" and derives fractions of it by integer division.
 */
package app.ui.immersive;

public class CoinCounter {

    public static void addCoins(long coins) {
        long oldCoins = getCoinCount();
        PrefsStore.putLong("coinCount", oldCoins + coins);
    }

    public static int levelOf(long score) {
        // Integer division already rounds down, so for example 25000 gives 2.
        return (int) Math.floor(score / 10000L);
    }

    /**
     * 扣除金币，不足时清零
     */
    public static void spendCoins(long coins) {
        long result = getCoinCount() - coins;
        // The balance never goes negative; spending more than the balance stores 0.
        if (result < 1) {
            result = 0;
        }
        PrefsStore.putLong("coinCount", result);
    }

    public static int getQuarterOfCoins() {
        return (int) Math.floor(getCoinCount() / 4L);
    }

    public static int getTenthOfCoins() {
        return (int) Math.floor(getCoinCount() / 10L);
    }

    public static long getCoinCount() {
        return PrefsStore.getLong("coinCount", 0L);
    }
}
