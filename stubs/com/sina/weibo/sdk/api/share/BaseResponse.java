// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; the result of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
