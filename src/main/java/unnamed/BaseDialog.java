/*
 * Dialog that reports its visibility to ActivityStateTracker under a page name on show and
 * dismiss. It can also dismiss itself after a delay, and can record page-view statistics keyed by
 * an MD5 id. Subclasses turn statistics on by overriding recordDataStatistics, then call
 * dataStatistics(true) when shown and dataStatistics(false) when hidden.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ralrelio.component.base.model.user.User;

import java.util.Random;

import org.xutils.common.util.MD5;

public class BaseDialog extends Dialog {
    public Activity mActivity;
    private long viewRecordStartTime;
    private String viewRecordKey;
    private String customPageName;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // mActivity is set only for an Activity context; the third constructor never sets it.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        ActivityStateTracker.getInstance().setPageVisible(getPageName(), true);
    }

    @Override
    public void dismiss() {
        ActivityStateTracker.getInstance().setPageVisible(getPageName(), false);
        // Dismisses only while showing; the visibility flag is cleared in
        // every case.
        if (isShowing()) {
            super.dismiss();
        } else {
            System.gc();
        }
    }

    public void setDismissDelay(final int delayMillis) {
        // -100 means no automatic dismiss. Any other negative value makes Thread.sleep throw
        // IllegalArgumentException on the background thread, and the catch below does not cover
        // that.
        if (delayMillis == -100) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Thread.sleep(delayMillis);
                    // dismiss touches the window, so it is posted to the main looper instead of
                    // running on this thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted sleep leaves the dialog showing.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected void dataStatistics(boolean isShown) {
        if (recordDataStatistics()) {
            if (isShown) {
                // A new key is made on each show, and the matching hide call reuses it so both
                // records pair up.
                viewRecordStartTime = System.currentTimeMillis();
                viewRecordKey = generateUniqueKey();
            }
            // A hide with no earlier show finds viewRecordKey null and records nothing.
            if (viewRecordKey != null) {
                EventCleaner.Holder.INSTANCE.recordPageView(getPageName(), viewRecordKey, isShown);
                if (!isShown) {
                    viewRecordKey = null;
                }
            }
        }
    }

    private String generateUniqueKey() {
        User user = UserManager.INSTANCE.getUser(AppStartup.appContext);
        String userId = "0";
        if (user != null && user.userId != null) {
            userId = user.userId;
        }
        String did = DeviceIdProvider.getDeviceId(AppStartup.appContext);
        int nextInt = new Random().nextInt(1000);
        // Example: device id "d1", no user, start time 5000 and random 42 give the MD5 of
        // "d1_0_5000_42". The random part (0–999) separates shows that start in the same
        // millisecond.
        String originStr = did + "_" + userId + "_" + Long.toString(viewRecordStartTime) + "_" + nextInt;
        return MD5.md5(originStr);
    }

    protected String getPageName() {
        if (customPageName != null) {
            return customPageName;
        }

        // Without a custom name, the page name is derived from the runtime subclass name.
        return ClassNameUtils.toPageName(getClass().getName());
    }

    /**
     * Off by default; subclasses override it to turn on dataStatistics.
     */
    protected boolean recordDataStatistics() {
        return false;
    }
}
