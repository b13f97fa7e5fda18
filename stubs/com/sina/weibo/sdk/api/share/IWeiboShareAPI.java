// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; the share API: the Weibo app is never installed here, so every share fails.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Returns false: the Weibo app is not here. */
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    /** Returns false: no Weibo app takes the request; the failure comes back to the activity as a response. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
