/*
 * Lazily builds one Handler for the main looper; get is synchronized so two threads calling it
 * first still share a single handler, and later calls return that same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper, for work that must run on the main thread; what is posted
 * through it can be taken back with removeCallbacks on the same handler.
 */
public final class MainThreadHandler {
    private static Handler handler;

    private MainThreadHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
