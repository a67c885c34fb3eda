/*
 * isThrottled returns true for a call within intervalMillis of the last accepted call. Only
 * accepted calls move lastClickTime forward, and synchronized makes concurrent callers take turns.
 */
package app.ui.immersive;

public class ClickThrottle {

    public static long lastClickTime;
    public static long intervalMillis = 1000L;

    public static synchronized boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
