/*
 * Throttles calls to a listener. The first trigger dispatches at once and opens a window of
 * delayMillis, and triggers inside the window collapse into one pending flag. When the window ends
 * on the main looper, a pending dispatch fires and opens a new window. Example: triggers at 0, 100
 * and 300 ms dispatch at 0 and 500 ms, the window closes empty at 1000 ms, and the next trigger
 * dispatches at once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ThrottleDispatcher
{
    Handler handler;
    Runnable dispatchRunnable;
    DispatchListener callback;
    /**
     * pending and scheduled are only read and changed while this lock is held, so trigger and the
     * main-looper runnable see them consistently.
     */
    Lock lock;
    boolean pending;
    boolean scheduled;
    int delayMillis;

    public ThrottleDispatcher(final Context context, final DispatchListener callback) {
        this.lock = new ReentrantLock();
        // Delivers a trigger that arrived while waiting, then waits again
        this.dispatchRunnable = new Runnable() {
            @Override
            public final void run() {
                ThrottleDispatcher.this.lock.lock();
                ThrottleDispatcher.this.scheduled = false;
                if (ThrottleDispatcher.this.pending) {
                    if (ThrottleDispatcher.this.callback != null) {
                        // The listener runs with the lock held, here on the main thread. In
                        // trigger it runs on the caller's thread.
                        ThrottleDispatcher.this.callback.onDispatch();
                    }
                    ThrottleDispatcher.this.pending = false;
                    ThrottleDispatcher.this.scheduled = true;
                    ThrottleDispatcher.this.handler.postDelayed(ThrottleDispatcher.this.dispatchRunnable, (long)ThrottleDispatcher.this.delayMillis);
                }
                ThrottleDispatcher.this.lock.unlock();
            }
        };
        // Posts go to the main looper, so windowed dispatches run on the main thread whatever
        // thread called trigger.
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
        this.delayMillis = 500;
    }
    
    public final void trigger() {
        this.lock.lock();
        if (!this.scheduled) {
            if (this.callback != null) {
                this.callback.onDispatch();
            }
            this.scheduled = true;
            // The first post is delayed too, so the first window ends after delayMillis.
            this.handler.postDelayed(this.dispatchRunnable, (long)this.delayMillis);
        }
        else {
            this.pending = true;
        }
        this.lock.unlock();
    }
    
    @Override
    protected final void finalize() throws Throwable {
        // A null token removes every callback and message posted to this handler, including a
        // pending dispatchRunnable.
        this.handler.removeCallbacksAndMessages((Object)null);
        super.finalize();
    }
    
    public interface DispatchListener
    {
        void onDispatch();
    }
}
