// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; an image to share.
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;
}
