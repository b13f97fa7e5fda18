/*
 * Starts a QQ wallet payment and receives its result. startQQPay stores the caller's callback and
 * a pay client in static fields, turns the server's JSON order into a PayApi request and hands it
 * to the client. The QQ app returns by launching this activity, and onCreate or onNewIntent passes
 * that intent back to the client, which calls onOpenResponse. That method reports any failure,
 * clears the callback and finishes, and finish drops the client, so the static fields link one
 * start call to one response.
 */
package com.ralrelio.share.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import unnamed.PayLauncher;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QQCallbackActivity extends Activity implements IOpenApiListener {

    /**
     * Static so that startQQPay and the activity instance the QQ app launches later share it;
     * finish sets it back to null.
     */
    private static IOpenApi payClient;
    private static PayLauncher.PayCallback callback;
    /**
     * Source of each request's serial number, kept for the life of the process; it grows by one
     * for each order that parses, so the first request gets "1" and the second "2".
     */
    private static int requestCounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (payClient != null) {
            // A false return means the intent was not a pay response for this client, so the
            // activity closes at once.
            if (!payClient.handleIntent(getIntent(), this)) finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the newest intent instead of the one the activity was
        // created with.
        setIntent(intent);
        if (payClient != null) {
            payClient.handleIntent(intent, this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After this, a new launch without a fresh startQQPay finds no client and handles nothing.
        payClient = null;
    }

    @Override
    public final void onOpenResponse(BaseResponse resp) {
        // Once the callback has been cleared, later responses are ignored and the activity is not
        // finished from here.
        if (callback != null) {
            PayResponse response = (PayResponse) resp;
            String message = " apiName:" + response.apiName + " serialnumber:" + response.serialNumber
                    + " isSucess:" + response.isSuccess() + " retCode:" + response.retCode + " retMsg:" + response.retMsg;
            String errorMessage = response.retMsg;
            boolean success = false;
            // Only a successful and confirmed result counts; an unconfirmed one is reported to
            // onError with retMsg.
            if (response.isSuccess() && !response.isUnconfirmed()) {
                message += " transactionId:" + response.transactionId + " payTime:" + response.payTime
                        + " callbackUrl:" + response.callbackUrl
                        + " totalFee:" + response.totalFee + " spData:" + response.spData;
                success = true;
            }
            AppLogger.info("qq pay response message: " + message);
            // A successful payment makes no call on the callback; only failures are reported.
            if (!success) {
                callback.onError(errorMessage);
            }
            // Cleared before finishing, so a repeated response for the same request reaches no
            // callback.
            callback = null;
            finish();
        }
    }

    // orderInfo 为服务端下发的 QQ 支付参数 JSON
    public static void startQQPay(Activity activity, String orderInfo, PayLauncher.PayCallback c) {
        // Stored before parsing so that each failure path below can report through it.
        callback = c;
        Context context = activity.getApplicationContext();
        boolean canPay = context != null && !TextUtils.isEmpty("YOUR_QQ_APP_ID");
        payClient = canPay ? OpenApiFactory.getInstance(context, "YOUR_QQ_APP_ID") : null;

        JSONObject payData;
        try {
            payData = new JSONObject(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad JSON is reported to the callback, which is then cleared.
            if (callback != null) {
                callback.onError(e.getMessage());
                callback = null;
            }
            return;
        }
        final PayApi request = new PayApi();
        request.appId = payData.optString("appId");
        // Post-increment: this request takes the current value and the counter moves on by one.
        request.serialNumber = String.valueOf(requestCounter++);
        request.callbackScheme = "qwalletYOUR_QQ_APP_ID";
        request.tokenId = payData.optString("tokenId");
        request.pubAcc = payData.optString("pubAcc");
        request.pubAccHint = "";
        request.nonce = payData.optString("nonce");
        // Seconds since the epoch.
        request.timeStamp = System.currentTimeMillis() / 1000;
        request.bargainorId = payData.optString("bargainorId");
        request.sig = payData.optString("sig");
        request.sigType = "HMAC-SHA1";
        // The SDK checks the filled request itself; if it fails, a fixed message is reported and
        // nothing is sent.
        if (!request.checkParams()) {
            if (callback != null) {
                callback.onError("invalid qq pay params");
                callback = null;
            }
            return;
        }
        // The result comes back later through this activity's onOpenResponse.
        payClient.execApi(request);
    }
}
