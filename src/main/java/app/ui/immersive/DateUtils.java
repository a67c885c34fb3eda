/*
 * Formats and parses dates with one SimpleDateFormat per thread. Each method re-applies its
 * pattern before use, so the pattern left by an earlier call does not carry over. isToday compares
 * start-of-day millisecond values in the default time zone.
 */
package app.ui.immersive;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    public static final ThreadLocal<SimpleDateFormat> formatterCache = new ThreadLocal<SimpleDateFormat>() {
        @Nullable
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * 将日期按给定格式截断后返回毫秒值
     */
    public static long normalizeDate(Date date, String pattern) throws ParseException {
        SimpleDateFormat format = formatterCache.get();
        format.applyLocalizedPattern(pattern);
        String out = format.format(date);
        // Formatting then parsing drops everything finer than the pattern; with yyyy-MM-dd, 14:30
        // on a day becomes midnight of that day.
        return format.parse(out).getTime();
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = formatterCache.get();
        format.applyLocalizedPattern(pattern);
        return format.format(date);
    }


    /**
     * 判断给定天数是否为今天
     */
    public static boolean isToday(String day) {
        try {
            long today = normalizeDate(new Date(), "yyyy-MM-dd");
            // A day string that cannot be parsed throws here; the exception is caught and the
            // method returns false.
            long targetDay = parseDayMillis(day);
            if (today == targetDay) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    public static long parseDayMillis(String day) throws ParseException {
        SimpleDateFormat format = formatterCache.get();
        format.applyLocalizedPattern("yyyy-MM-dd");
        return format.parse(day).getTime();
    }

}
