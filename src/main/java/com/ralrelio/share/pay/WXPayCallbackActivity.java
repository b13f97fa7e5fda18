/*
 * Runs a WeChat payment and passes its result to a caller's callback. startWXPay keeps the
 * callback and a registered client in static fields, checks that WeChat is installed and recent
 * enough, checks the seven order fields and sends a PayReq. WeChat delivers the result by starting
 * this activity; onCreate or onNewIntent hands the intent to the client, which calls onResp.
 * onResp maps the error code to the callback and finishes, and finish detaches and clears the
 * client.
 */
package com.ralrelio.share.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayLauncher;
import unnamed.R;

public class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that the start method and the activity WeChat launches share it; finish sets it to
     * null.
     */
    private static IWXAPI wxApi;

    private static PayLauncher.PayCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_call_back);
        if (wxApi != null) {
            // With no client there is no pending payment to resume, so the else branch closes the
            // activity at once.
            wxApi.handleIntent(getIntent(), this);
        } else {
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the newest intent.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void finish() {
        if (wxApi != null) {
            // The client is detached before the reference is dropped.
            wxApi.detach();
        }
        wxApi = null;
        super.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //NOT NEED
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are acted on; any other response type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errStr != null) {
                Log.e("WeChatPay", "errStr=" + baseResp.errStr);
            }
            if (callback != null) {
                // Code -2 calls onCancel and -1 calls onError; any other code, including 0, makes
                // no call, so success is signalled only by the absence of both.
                switch (baseResp.errCode) {
                    case -2:
                        callback.onCancel();
                        break;
                    case -1:
                        String errMsg = "errCode is " + baseResp.errCode + ", errStr is " + baseResp.errStr;
                        callback.onError(errMsg);
                        break;
                    default:
                        break;
                }
                // Cleared so that a repeated response reaches no callback.
                callback = null;
            }
            finish();
        }
    }

    public static void startWXPay(Activity activity, String orderInfo, PayLauncher.PayCallback c) {
        // The early failures below report through c directly and leave this field set.
        callback = c;
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Payment needs WeChat installed and a supported API level of at least this constant.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 0x22000001) {
            c.onError("not installed WeChat!");
            return;
        }

        JSONObject payData;
        try {
            payData = new JSONObject(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            c.onError("pay method throw JSONException");
            return;
        }
        // Each of the seven keys must hold a non-empty string; optString returns "" for a missing
        // key, so a missing key and an empty value both fail.
        if (TextUtils.isEmpty(payData.optString("appid")) || TextUtils.isEmpty(payData.optString("partnerid"))
                || TextUtils.isEmpty(payData.optString("prepayid")) || TextUtils.isEmpty(payData.optString("package"))
                || TextUtils.isEmpty(payData.optString("noncestr")) || TextUtils.isEmpty(payData.optString("timestamp"))
                || TextUtils.isEmpty(payData.optString("sign"))) {
            c.onError("orderInfo is incomplete!");
            return;
        }

        PayReq req = new PayReq();
        req.appId = payData.optString("appid");
        req.partnerId = payData.optString("partnerid");
        req.prepayId = payData.optString("prepayid");
        req.packageValue = payData.optString("package");
        req.nonceStr = payData.optString("noncestr");
        req.timeStamp = payData.optString("timestamp");
        req.sign = payData.optString("sign");
        // The result arrives later in onResp.
        wxApi.sendReq(req);
    }
}
