// Stand-in for the Meizu push SDK, which is not here (no push service reaches this host): lets the app's code run; a pushed message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
