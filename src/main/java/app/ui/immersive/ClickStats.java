/*
 * Keeps two daily click counters, for new-game and random clicks, in PrefsStore, each stored as a
 * yyyy-MM-dd day string plus a count. A counter counts only for the day it records. Reading a
 * count on any other day resets it to 0 as a side effect, so the getters also write.
 */
package app.ui.immersive;

import android.text.TextUtils;

import java.util.Date;

public class ClickStats {

    public static void recordNewGameDay(Date date) {
        if (date != null) {
            PrefsStore.putString("DAY_CLICK_NEWGAME", DateUtils.formatDate(date, "yyyy-MM-dd"));
        }
    }

    public static void recordRandomDay(Date date) {
        if (date != null) {
            PrefsStore.putString("DAY_CLICK_RANDOM", DateUtils.formatDate(date, "yyyy-MM-dd"));
        }
    }

    /**
     * The count becomes 30 on the 31st click of a day, because the first click of a day stores 0.
     */
    public static boolean isNewGameExhausted() {
        long count = getNewGameClicks();
        return count > 29L;
    }

    public static boolean isRandomExhausted() {
        long count = getRandomClicks();
        return count > 9L;
    }


    public static boolean isNewGameToday() {
        String text = getNewGameDay();
        if (!TextUtils.isEmpty(text)) {
            return DateUtils.isToday(text);
        }
        return false;
    }

    public static boolean isRandomToday() {
        String text = getRandomDay();
        if (!TextUtils.isEmpty(text)) {
            return DateUtils.isToday(text);
        }
        return false;
    }

    /**
     * 记录用户开始新游戏日期
     */
    public static void countNewGame() {
        // On a new day the first click stores the date and a count of 0; each later click that day
        // adds 1 until the cap.
        boolean today = isNewGameToday();
        if (today) {
            long stored = getNewGameClicks();
            if (stored > 29L) {
                return;
            }
            PrefsStore.putLong("NEWGAME_CLICK", stored + 1L);
        } else {
            recordNewGameDay(new Date());
            PrefsStore.putLong("NEWGAME_CLICK", 0);
        }
    }

    /**
     * 记录用户开始抽奖日期
     */
    public static void countRandomClick() {
        boolean today = isRandomToday();
        if (today) {
            long stored = getRandomClicks();
            // The count stops at 10, which is reached on the 11th click of the day and makes
            // isRandomExhausted true.
            if (stored > 9L) {
                return;
            }
            PrefsStore.putLong("RANDOM_CLICK", stored + 1L);
        } else {
            recordRandomDay(new Date());
            PrefsStore.putLong("RANDOM_CLICK", 0L);
        }
    }

    /**
     * When the stored day is not today, this returns 0 and also writes 0 back.
     */
    public static long getNewGameClicks() {
        long count = 0;
        boolean today = isNewGameToday();
        if (today) {
            count = PrefsStore.getLong("NEWGAME_CLICK", 0);
        } else {
            PrefsStore.putLong("NEWGAME_CLICK", 0L);
        }
        return count;
    }

    public static String getNewGameDay() {
        return PrefsStore.getString("DAY_CLICK_NEWGAME", "");
    }

    public static long getRandomClicks() {
        long clicks = 0;
        boolean today = isRandomToday();
        if (today) {
            clicks = PrefsStore.getLong("RANDOM_CLICK", 0);
        } else {
            PrefsStore.putLong("RANDOM_CLICK", 0L);
        }
        return clicks;
    }

    public static String getRandomDay() {
        return PrefsStore.getString("DAY_CLICK_RANDOM", "");
    }

}
