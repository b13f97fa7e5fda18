// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; told the result of a share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
