/*
 * Keeps one static Handler for all callers and posts each task to it once it is set; before that,
 * or after setHandler(null), tasks run synchronously inside dispatch.
 */
package unnamed;

import android.os.Handler;

/**
 * Hands the log-upload module's work to the handler that the app sets; without one the work runs
 * on the caller's thread.
 */
public final class TaskDispatcher {
    private static Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void dispatch(Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
