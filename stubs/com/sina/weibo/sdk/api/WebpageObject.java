// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; a web page to share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
