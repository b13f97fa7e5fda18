// Stand-in for the Meizu push SDK, which is not here (no push service reaches this host): lets the app's code run; how its notifications look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int mStatusbarIcon;

    /**
     * Stored only; no notification is built here.
     */
    public void setmStatusbarIcon(int mStatusbarIcon) {
        this.mStatusbarIcon = mStatusbarIcon;
    }
}
