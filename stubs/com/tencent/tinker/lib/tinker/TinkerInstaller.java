// Stand-in for the Tinker hot-patch SDK, which is not here: patches cannot be loaded on this host.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerInstaller {
    private static final String TAG = "Tinker.TinkerInstaller";

    /** A patch would be merged into the app's code in another process; that cannot happen here. */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        TinkerLog.w(TAG, "patch not applied, hot patching is not available: %s", patchLocation);
    }

    /** No patch is ever installed, so there is none to clean. */
    public static void cleanPatch(Context context) {
    }
}
