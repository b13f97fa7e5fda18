/*
 * Registered for activity lifecycle callbacks, it tracks the most recently created or resumed
 * activity and keeps at most one LoadingDialog per activity. getLoadingDialog creates, shows and
 * caches a dialog on the first request for the current activity and returns the cached one
 * afterwards. onActivityDestroyed removes the entry and dismisses its dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

public final class LoadingDialogManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Null after its activity is destroyed, until another activity is created or resumed.
     */
    public Activity currentActivity;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by Activity. Entries are removed on destroy, so the map does not keep destroyed
     * activities.
     */
    private HashMap<Activity, LoadingDialog> dialogs = new HashMap<>();

    public static LoadingDialogManager getInstance() {
        // The holder class creates the instance on first use; the JVM's class initialisation makes
        // that creation happen once.
        return SingletonHolder.instance;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }

        // The entry is removed before the dialog is dismissed, so it is dropped even though
        // LoadingDialog.dismiss skips a finishing activity.
        LoadingDialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final LoadingDialog getLoadingDialog() {
        LoadingDialog dialog;
        // Returns null when there is no current activity. A cached dialog is returned as it is, so
        // one dismissed earlier is not shown again here.
        if ((dialog = dialogs.get(currentActivity)) == null && currentActivity != null) {
            dialog = new LoadingDialog(currentActivity, R.style.base_CustomDialog);
            // Calls the static enableAnimation, which turns animation on for all LoadingDialogs,
            // not just this one.
            dialog.enableAnimation();
            dialog.setIndeterminate(true);
            dialog.show();
            dialog.setContentView(R.layout.base_my_customer_progress_dialog);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.loading_image_view);
            imageView.setBackgroundResource(R.drawable.animation_loading_view);
            ((AnimationDrawable) imageView.getBackground()).start();
            // The dialog can be cancelled with back but not by tapping outside.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialogs.put(currentActivity, dialog);
            return this.dialogs.get(currentActivity);
        } else {
            return dialogs.get(currentActivity);
        }

    }

    static final class SingletonHolder {
        private static LoadingDialogManager instance = new LoadingDialogManager();
    }
}
