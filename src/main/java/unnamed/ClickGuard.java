/*
 * Reports whether a click comes within 350 ms of the last accepted one, using a single static
 * timestamp shared by all callers.
 */
package unnamed;

import android.os.SystemClock;

/**
 *  防快速点击
 */

public final class ClickGuard {
    private static long lastClickTime;

    /**
     * 是否是快速点击
     *
     * @return true:是，false:不是
     */
    public static boolean isRapidClick() {
        long time = SystemClock.elapsedRealtime();
        // Example: a click at 1000 ms is accepted; one at 1200 ms returns true and leaves
        // lastClickTime unchanged; one at 1400 ms is 400 ms later and is accepted.
        if (time - lastClickTime >= 350) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
