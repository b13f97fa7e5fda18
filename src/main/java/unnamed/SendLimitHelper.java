/*
 * One shared instance keeps the time of the last accepted send. isLimited both checks that time
 * and records the new one, so callers ask it exactly once per send and show the tip when it
 * returns true.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the share and apply screens from sending in quick bursts: a send is refused while the
 * previous one is less than a second old.
 */
public final class SendLimitHelper {
    private static final SendLimitHelper INSTANCE = new SendLimitHelper();
    static final long MIN_INTERVAL_MILLIS = 1000;
    private long lastSendTime;

    public static SendLimitHelper getInstance() {
        return INSTANCE;
    }

    /** True when sending now is too soon; otherwise this send is counted. */
    public synchronized boolean isLimited(Context context) {
        long now = System.currentTimeMillis();
        // lastSendTime starts at 0, so the first send passes. A refused send does not move the
        // time: sends at 5000 ms and 5600 ms give false, then true, and a send at 6000 ms passes
        // again.
        if (now - lastSendTime < MIN_INTERVAL_MILLIS) {
            return true;
        }
        lastSendTime = now;
        return false;
    }

    public void showLimitTip(Context context) {
        ToastUtils.INSTANCE.show("发送太频繁啦，休息一下吧~");
    }
}
