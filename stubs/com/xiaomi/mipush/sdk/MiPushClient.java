// Stand-in for the Xiaomi push SDK, which is not here (no push service reaches this host): lets the app's code run; clears only the notifications it showed, and it shows none.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void clearNotification(Context context) {
        // The SDK clears the notifications it showed itself; the app's own stay.
    }

    public static void clearNotification(Context context, int notifyId) {
        // The SDK clears its own notification with that id, not the app's one shown under it.
    }
}
