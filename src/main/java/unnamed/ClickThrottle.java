/*
 * Debounces clicks: the first call after a gap of at least one second returns false and restarts
 * the gap, and calls within it return true.
 */
package unnamed;

import android.os.SystemClock;

public final class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentTime - lastClickTime;

        if (elapsedTime >= 1000L) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

}
