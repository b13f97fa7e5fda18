// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; the content of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
