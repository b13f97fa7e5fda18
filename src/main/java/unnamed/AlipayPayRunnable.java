/*
 * Meant to run on a worker thread: it calls the Alipay SDK's blocking payV2 with the order string,
 * then posts the result map to the main thread, where the status becomes a cancel or an error on
 * the payment callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the Alipay payment off the main thread and reports on the main thread: resultStatus 6001
 * is a cancel, any other status but 9000 (paid) an error. A paid order is confirmed by the order
 * check, so 9000 reports nothing.
 */
public class AlipayPayRunnable implements Runnable {
    private final AlipayInstallChecker client;
    private final String payInfo;

    public AlipayPayRunnable(AlipayInstallChecker client, String payInfo) {
        this.client = client;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // A collected activity means the screen is gone, so the payment is not started and nothing
        // is reported.
        Activity activity = client.activityRef.get();
        if (activity == null) {
            return;
        }
        // payV2 blocks until the user leaves the Alipay flow, which is why this must not run on
        // the main thread; true asks the SDK to show its loading view.
        final Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String status = result.get("resultStatus");
                // The callback is read when the result is delivered, so clearing it before then
                // silences the outcome.
                if (client.payCallback == null || TextUtils.equals(status, "9000")) {
                    return;
                }
                if (TextUtils.equals(status, "6001")) {
                    client.payCallback.onCancel();
                } else {
                    // memo carries the SDK's message for the failed status and may be null.
                    client.payCallback.onError(result.get("memo"));
                }
            }
        });
    }
}
