// Stand-in for the Meizu push SDK, which is not here (no push service reaches this host): lets the app's code run; a status report.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
