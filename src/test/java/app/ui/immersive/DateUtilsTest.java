/*
 * Checks that isToday accepts a string whose leading yyyy-MM-dd date is the current day and
 * rejects other days and unparseable text.
 */
package app.ui.immersive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

public class DateUtilsTest {

    @Test
    public void onlyTodaysDateIsToday() {
        Date now = new Date();
        String today = DateUtils.formatDate(now, "yyyy-MM-dd");
        String earlier = DateUtils.formatDate(new Date(now.getTime() - 2 * 86400000L), "yyyy-MM-dd");
        assertTrue(DateUtils.isToday(today));
        // Time text after the date does not stop a match.
        assertTrue(DateUtils.isToday(today + " 23:59:59"));
        assertFalse(DateUtils.isToday(earlier));
        // Text that does not parse gives false rather than an exception.
        assertFalse(DateUtils.isToday("not a date"));
    }
}
