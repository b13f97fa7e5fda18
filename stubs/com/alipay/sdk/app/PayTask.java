// Stand-in for the Alipay SDK, which is not here (nor the Alipay app): every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does when the payment is not made: resultStatus 6001 (cancelled by the user). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once; Alipay's payV2 blocks until the payment ends.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not installed");
        return result;
    }
}
