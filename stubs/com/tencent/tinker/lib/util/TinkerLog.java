// Stand-in for the Tinker hot-patch SDK, which is not here: its logger, writing to Android's log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public static void i(String tag, String format, Object... params) {
        Log.i(tag, params.length == 0 ? format : String.format(format, params));
    }

    public static void w(String tag, String format, Object... params) {
        Log.w(tag, params.length == 0 ? format : String.format(format, params));
    }

    public static void e(String tag, String format, Object... params) {
        Log.e(tag, params.length == 0 ? format : String.format(format, params));
    }
}
