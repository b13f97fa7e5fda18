/*
 * Holds one instance with no state, whose prepare makes the activity's window translucent only on
 * Android 11 (API 30) and later; on older versions the call does nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Readies an activity to be slid away by swipe-back (the swipe-back library's convertActivityToTranslucent): its window
 * turns translucent, so the page underneath shows while the content moves off screen.
 */
public enum ActivityFinisher {
    INSTANCE;

    public void prepare(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
