// Stand-in for the Tinker hot-patch SDK, which is not here: patches cannot be loaded on this host.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerInstaller {
    private static final String TAG = "Tinker.TinkerInstaller";

    /** A patch would be merged into the app's code in another process; that cannot happen here. */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        TinkerLog.w(TAG, "patch not applied, hot patching is not available: %s", patchLocation);
    }

    /** The service that is told the result of each patch attempt, set when the app installs the loader. */
    public static Class<? extends DefaultTinkerResultService> resultServiceClass;

    public static void install(DefaultApplicationLike applicationLike, Class<? extends DefaultTinkerResultService> resultService) {
        // Only records the service; the SDK's install also sets up Tinker and loads any installed
        // patch.
        resultServiceClass = resultService;
    }

    /** No patch is ever installed, so there is none to clean. */
    public static void cleanPatch(Context context) {
    }
}
