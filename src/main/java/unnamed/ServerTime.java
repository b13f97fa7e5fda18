/*
 * Estimates server time from the device clock plus offsets, in seconds, kept in preferences.
 * getServerTime adds a wall-clock offset. getServerBootTime instead advances from the wall time
 * saved at recordStart by elapsed realtime, so later device clock changes don't affect it.
 * recordStart must run first; otherwise both start values are 0 and elapsed time since boot is
 * used.
 */
package unnamed;

import android.os.SystemClock;

import java.text.ParseException;
import java.util.Date;

public class ServerTime {
    private static final String TAG = ServerTime.class.getSimpleName();
    private static long startElapsed;
    private static long startWallTime;
    /**
     * -1 means "not yet loaded from preferences".
     */
    private static long timeOffset = -1L;

    public static long getServerTime() {
        if (timeOffset == -1) {
            timeOffset = PreferenceUtils.get("PreferenceTimeDiff", Long.valueOf(0)).longValue();
        }
        // The offset is in seconds. For example, an offset of 30 adds 30000 ms to the device time.
        return System.currentTimeMillis() + (timeOffset * 1000);
    }

    public static long getServerBootTime() {
        return (PreferenceUtils.get("PreferenceTimeDiff2", Long.valueOf(0)).longValue() * 1000) + getElapsedSinceStart();
    }

    private static long getElapsedSinceStart() {
        AppLogger.log(TAG, "当前系统启动走过时间 : " + SystemClock.elapsedRealtime() + " || 应用启动记录的：" + startElapsed);
        return (SystemClock.elapsedRealtime() - startElapsed) + startWallTime;
    }

    public static void recordStart() {
        startElapsed = SystemClock.elapsedRealtime();
        startWallTime = System.currentTimeMillis();
    }

    public static void setServerTimeOffset(long timeOffset2) {
        PreferenceUtils.put("PreferenceTimeDiff", Long.valueOf(timeOffset2));
        timeOffset = timeOffset2;
    }

    public static void setBootTimeOffset(long bootTimeOffset) {
        // Stores the server's boot-based seconds minus the local estimate, so getServerBootTime
        // adds it back.
        PreferenceUtils.put("PreferenceTimeDiff2", Long.valueOf(bootTimeOffset - (getElapsedSinceStart() / 1000)));
    }

    public static boolean isDateBeforeNow(String date) {
        Date parse;
        try {
            parse = DateFormatter.dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            parse = null;
        }
        // A date that can't be parsed counts as time 0, so it is reported as before now.
        return (parse != null ? parse.getTime() : 0) - getServerTime() < 0;
    }
}
