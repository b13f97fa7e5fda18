// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; makes the share API.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    /** The SDK's error code of a failed share. */
    static final int ERR_FAIL = 2;
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                // Always false in this stub; the SDK registers the app key.
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                // Unlike the SDK, which opens Weibo, this relaunches the calling activity with the
                // fail code as its answer.
                activity.startActivity(new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_ERR_CODE, ERR_FAIL)
                        .putExtra(EXTRA_TRANSACTION, request.transaction));
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_FAIL);
                response.errMsg = "Weibo is not installed";
                handler.onResponse(response);
                return true;
            }
        };
    }
}
