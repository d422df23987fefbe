package app.util2;

import android.os.SystemClock;

/**
 * Lets one click through per interval, counted across the whole app.
 */
public class ClickThrottle {
    public static final long MIN_INTERVAL_MS = 1000;

    public static long lastClickTime = 0;

    /**
     * True for the first click and for any click at least MIN_INTERVAL_MS after the last allowed
     * one; a refused click does not restart the interval.
     */
    public static synchronized boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
