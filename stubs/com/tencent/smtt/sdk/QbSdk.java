// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; starts the X5 core, which is never present here: the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    // Always false here; the SDK passes true once its X5 core has loaded.
                    callback.onViewInitFinished(false);
                }
            }
        });
    }
}
