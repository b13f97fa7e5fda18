// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; a text to share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
