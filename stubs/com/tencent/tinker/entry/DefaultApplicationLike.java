// Stand-in for the Tinker hot-patch SDK, which is not here: lets the app's code run without patching.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** The app's real Application logic, driven by TinkerApplication. */
public class DefaultApplicationLike {
    private final Application application;

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        // Keeps only the application; the SDK also keeps the flags, start times and result intent,
        // each with a getter.
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public void onTerminate() {
    }

    public void onLowMemory() {
    }
}
