/*
 * Receives the WeChat SDK's login and share results and rebroadcasts each one inside the app as a
 * "ShareResult" intent, then closes itself. onCreate creates the API client and passes it the
 * launching intent, which leads to onResp on this activity.
 */
package com.ralrelio.xiaodupi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WechatShareHandler;

/**
 * 该类只用于授权与分享
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WechatShareHandler.getAppId(), false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        //实例化Intent
        Intent i = new Intent("ShareResult");
        // Setting the package limits the broadcast to receivers in this app.
        i.setPackage(getPackageName());
        if (baseResp instanceof SendAuth.Resp) {
            //微信登录返回
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful login adds the "code" extra, so failed or cancelled logins and
                // all share results arrive without it.
                String code = ((SendAuth.Resp) baseResp).code;
                i.putExtra("code", code);
            }
        }
        i.putExtra("requestCode", 0);
        // Receivers decide success by comparing this value with BaseResp.ErrCode.ERR_OK.
        i.putExtra("resultCode", baseResp.errCode);
        sendBroadcast(i);
        //finish自己
        this.finish();
    }
}
