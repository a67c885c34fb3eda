/*
 * Formats and parses dates with one SimpleDateFormat per thread, reapplying the requested pattern
 * on each call; isToday compares two midnight timestamps.
 */
package app.util;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own; the pattern set by one
     * call stays until the next call changes it.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Nullable
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Formatting and re-parsing drops every field the pattern omits: with yyyy-MM-dd, any time
     * today comes back as today's midnight in the default time zone.
     */
    public static long roundTripMillis(Date date, String pattern) throws ParseException {
        SimpleDateFormat sdf = dateFormat.get();
        sdf.applyLocalizedPattern(pattern);
        String dateStr = sdf.format(date);
        Date fromSDFDate = sdf.parse(dateStr);
        return fromSDFDate.getTime();
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = dateFormat.get();
        sdf.applyLocalizedPattern(pattern);
        return sdf.format(date);
    }

    /**
     * True when day, read as "yyyy-MM-dd" in the default time zone, is the same day as now.
     * Any text that cannot be parsed gives false.
     */
    public static boolean isToday(String day) {
        try {
            long today = roundTripMillis(new Date(), "yyyy-MM-dd");
            long dateMillis = parseDayMillis(day);
            return today == dateMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long parseDayMillis(String day) throws ParseException {
        SimpleDateFormat sdf = dateFormat.get();
        sdf.applyLocalizedPattern("yyyy-MM-dd");
        // Parsing is lenient by default and stops after the pattern, so out-of-range fields roll
        // over and trailing text is ignored.
        Date date = sdf.parse(day);
        return date.getTime();
    }
}
