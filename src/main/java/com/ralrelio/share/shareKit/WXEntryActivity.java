/*
 * Receives callbacks from the WeChat SDK and forwards the outcome as an in-app broadcast. onCreate
 * builds the API object and passes the launching intent to it, which calls back into onReq or
 * onResp on this handler. onResp packs the result code, plus the auth code for a successful login,
 * into a "ShareResult" broadcast and closes the activity.
 */
package com.ralrelio.share.shareKit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests sent by WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent("ShareResult");
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        // The auth code is added only for a successful SendAuth response; share responses and
        // failures carry only the result code.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
        }
        // 0 marks a WeChat result for receivers of "ShareResult".
        intent.putExtra("requestCode", 0);
        intent.putExtra("resultCode", baseResp.errCode);
        sendBroadcast(intent);
        this.finish();
    }
}
