/*
 * One shared settings object, reached through Holder.instance, plus a static appContext; the
 * fields stay null until the app sets them. LifecycleCallbacks counts started activities to detect
 * the move from no visible activity to one, and only that move triggers
 * UserLogUploader.retryPending.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Settings of the user-log upload module, filled by the app at start: the app's name, where the
 * logs go, which files a day has, and where the module keeps its state.
 */
public final class LogConfig {
    public static Context appContext;
    public String appName;
    public LogUploadConfig uploadConfig;
    public LogPathProvider logPathProvider;
    public LogCallback logCallback;

    public static final class Holder {
        public static final LogConfig instance = new LogConfig();
    }

    /**
     * Counts the started activities; each time the app comes to the foreground an upload that
     * could not finish before is tried again.
     */
    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private int startedCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the old value, so only a start from zero retries: starting
            // A takes the count from 0 to 1 and retries, while starting B then takes it from 1 to
            // 2 and does not.
            if (startedCount++ == 0) {
                UserLogUploader.retryPending();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
