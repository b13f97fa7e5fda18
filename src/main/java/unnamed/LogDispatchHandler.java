package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the log-upload tasks one after another on a thread of their own.
 */
public final class LogDispatchHandler extends Handler {
    public LogDispatchHandler() {
        super(startThread());
    }

    private static android.os.Looper startThread() {
        HandlerThread thread = new HandlerThread("log-upload");
        thread.start();
        return thread.getLooper();
    }
}
