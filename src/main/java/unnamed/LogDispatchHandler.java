/*
 * Every instance shares one HandlerThread, so messages posted to any of them run in order on that
 * single thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the log-upload tasks one after another on a thread of their own, one thread for the
 * process.
 */
public final class LogDispatchHandler extends Handler {
    private static HandlerThread thread;

    public LogDispatchHandler() {
        super(startThread());
    }

    /**
     * synchronized ensures that concurrent first constructions start only one thread; getLooper
     * waits until the started thread has its looper.
     */
    private static synchronized android.os.Looper startThread() {
        if (thread == null) {
            thread = new HandlerThread("log-upload");
            thread.start();
        }
        return thread.getLooper();
    }
}
