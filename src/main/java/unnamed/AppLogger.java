/*
 * Static front with debug, info, warn and error levels, each with an optional tag (default TAG)
 * and any object turned to text by String.valueOf, so null logs as "null". Once init has run, each
 * line also goes to the ZLog file; logcat gets it when debug is set, and error lines always.
 */
package unnamed;

import android.util.Log;

import com.ralrelio.zztcp.ZLog;

/**
 * The app's log. After init (AppStartup opens ZLog first) every line also goes to the ZLog file;
 * logcat gets the lines only while the debug switch is on, which a release build leaves off
 * (SplashActivity warns when it is on).
 */
public final class AppLogger {
    private static final String TAG = "xiaodupi";
    /**
     * Starts false and has no setter in this class, so until it changes only error lines reach
     * logcat.
     */
    private static boolean debug = false;
    /**
     * False until init, so lines logged earlier skip the file; they reach logcat only where the
     * debug switch or the error level allows.
     */
    private static boolean toZLog;

    public static void init() {
        toZLog = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(Object msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    /**
     * Logs prefix followed by body, as the request log does ("url is ... response is : " + body).
     */
    public static void logWithPrefix(Object body, String prefix) {
        // The prefix comes first in the text, even though it is the second argument.
        debug(TAG, prefix + body);
    }

    public static void debug(Object msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        if (toZLog) {
            ZLog.logD(tag, String.valueOf(msg));
        }
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(Object msg) {
        info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        if (toZLog) {
            ZLog.logI(tag, String.valueOf(msg));
        }
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(Object msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        if (toZLog) {
            ZLog.logI(tag, String.valueOf(msg));
        }
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(Object msg) {
        error(TAG, msg);
    }

    public static void error(String tag, Object msg) {
        if (toZLog) {
            ZLog.logE(tag, String.valueOf(msg));
        }
        // Unlike the other levels, errors reach logcat whatever the debug switch says.
        Log.e(tag, String.valueOf(msg));
    }
}
