/*
 * Application start hook that creates the two notification channels the app posts to, one for
 * pushed chat messages and one for local reminders. getPriority returns 5, which places it among
 * the other AppLifecycle hooks.
 */
package unnamed;

import android.app.Application;

/**
 * Start hook of the push module: sets up the notification channels, "chat" that pushed messages are
 * shown in and "default" that the local reminders (NotificationScheduler) are shown in.
 * Registering with the push service (which is not part of this build) is left out, so no
 * "AliyunDeviceToken" is stored.
 */
public final class PushInitializer implements AppLifecycle {

    @Override
    public void onCreate(Application application) {
        NotificationHelper.createChannel(application, "chat", "聊天消息");
        NotificationHelper.createChannel(application, "default", "提醒");
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onTerminate() {
    }
}
