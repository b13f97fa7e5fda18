/*
 * Registered as lifecycle callbacks, it keeps a single current activity: creation and resume set
 * it, destruction clears it only when the destroyed activity is the one held, and the other
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the activity in front: the last one created or resumed, until it is destroyed. The tool
 * panel's items open their screens and dialogs from it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker instance = new ActivityTracker();
    /**
     * Public and writable, and null before the first activity or after the held one is destroyed,
     * so readers must check it.
     */
    public Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Set on creation as well as on resume, so the activity is reachable before it first
        // resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing identity keeps an older activity's destruction from clearing a newer one.
        // Example: A resumes, then B resumes; when A is destroyed, the field still holds B.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
