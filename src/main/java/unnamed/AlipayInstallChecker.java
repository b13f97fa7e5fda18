/*
 * Detects the Alipay app by asking PackageManager for its package, and holds for AlipayPayRunnable
 * the paying activity, weakly, and the callback that hears the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

/**
 * The Alipay side of a payment: whether the Alipay app is on the device, and the activity and
 * callback of a payment that AlipayPayRunnable runs.
 */
public class AlipayInstallChecker {
    /**
     * A weak reference, so a pending payment does not keep a closed activity alive;
     * AlipayPayRunnable gives up once it has been collected.
     */
    public WeakReference<Activity> activityRef;
    public PayLauncher.PayCallback payCallback;

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
