/*
 * Checks the click throttle, which compares the wall clock with a static last-click time against a
 * fixed interval.
 */
package app.ui.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickThrottleTest {

    @Test
    public void aClickInsideTheIntervalIsThrottledAndKeepsTheWindow() {
        // 600 ms ago lies inside the interval, so the click is throttled and the stored time stays
        // where it was.
        long start = System.currentTimeMillis() - 600;
        ClickThrottle.lastClickTime = start;
        assertTrue(ClickThrottle.isThrottled());
        assertEquals(start, ClickThrottle.lastClickTime);

        // After a full interval the click passes and stamps the current time, so an immediate
        // second check is throttled again.
        ClickThrottle.lastClickTime = System.currentTimeMillis() - ClickThrottle.intervalMillis;
        long before = System.currentTimeMillis();
        assertFalse(ClickThrottle.isThrottled());
        assertTrue(ClickThrottle.lastClickTime >= before);
        assertTrue(ClickThrottle.isThrottled());
    }
}
