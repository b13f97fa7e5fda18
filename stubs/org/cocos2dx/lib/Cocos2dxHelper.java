// Stand-in for the Cocos2d-x engine, which is not here (its native core and scripts are not built): lets the app's code run; runs work for the engine's thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    static Cocos2dxActivity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }

    /** On the GL thread while a game screen is open, else on the main thread. */
    public static void runOnGLThread(Runnable runnable) {
        Cocos2dxActivity activity = sActivity;
        if (activity != null && activity.mGLSurfaceView != null) {
            activity.mGLSurfaceView.queueEvent(runnable);
        } else {
            // The engine's helper has no such fallback.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
