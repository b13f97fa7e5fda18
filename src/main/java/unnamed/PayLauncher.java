/*
 * payType is null until the caller sets it. The activity is held weakly, so activityRef.get() can
 * return null once the activity is gone and must be checked before use.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * One in-app payment: the activity that starts it (held weakly) and the channel that pays it.
 */
public class PayLauncher {
    public SharePlatform payType;
    public WeakReference<Activity> activityRef;

    public PayLauncher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * How a payment channel answers when it did not pay; a payment that went through is only
     * known from the server's order check.
     */
    public interface PayCallback {
        void onError(String error);

        void onCancel();
    }
}
