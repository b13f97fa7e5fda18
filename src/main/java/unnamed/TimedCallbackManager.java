/*
 * Process-wide singleton that tracks a current and a next Record. Each Record weakly refers to a
 * Callback2 and holds a duration. scheduleTimeout posts a what-0 message on the main looper. pause
 * removes the current record's pending messages, and resume schedules them again. Callbacks match
 * records by identity, and all record access goes through lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TimedCallbackManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TimedCallbackManager manager;
    Record currentRecord;
    /**
     * Guards currentRecord and nextRecord, and the handler's callback takes it too.
     */
    final Object lock = new Object();
    Record nextRecord;
    /**
     * Bound to the main looper, so timeouts are handled on that thread whichever thread scheduled
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new TimeoutCallback());

    final class TimeoutCallback implements Handler.Callback {
        TimeoutCallback() {
        }

        public final boolean handleMessage(Message message) {
            boolean z = false;
            switch (message.what) {
                case 0:
                    TimedCallbackManager manager = TimedCallbackManager.this;
                    Record record = (Record) message.obj;
                    synchronized (manager.lock) {
                        // A message whose record is no longer current or next is ignored, with
                        // records compared by identity.
                        if (manager.currentRecord == record || manager.nextRecord == record) {
                            manager.cancelRecord(record);
                        }
                    }
                    // Only what 0 is claimed as handled. Other codes return false and fall to the
                    // handler's own handling.
                    z = true;
                    break;
            }
            return z;
        }
    }

    interface Callback2 {
    }

    static final class Record {
        /**
         * Held weakly so the manager does not keep the callback reachable. Once it is cleared,
         * matches fails for every caller.
         */
        WeakReference<Callback2> callbackRef;
        /**
         * Read by scheduleTimeout: a positive value is milliseconds, -1 gives 1500, -2 schedules
         * nothing, and any other value, including 0, gives 2750.
         */
        int duration;
        boolean paused;

        final boolean matches(Callback2 callback) {
            // A null callback never matches, even when the reference has been cleared.
            return (callback == null || this.callbackRef.get() != callback) ? false : true;
        }
    }

    static TimedCallbackManager getInstance() {
        if (manager == null) {
            manager = new TimedCallbackManager();
        }
        return manager;
    }

    private TimedCallbackManager() {
    }

    public final void pause(Callback2 callback) {
        synchronized (this.lock) {
            if (isCurrentCallback(callback)) {
                if (!this.currentRecord.paused) {
                    this.currentRecord.paused = true;
                    // removeCallbacksAndMessages with the record as token drops messages whose obj
                    // is that record, which is how scheduleTimeout sends them.
                    this.handler.removeCallbacksAndMessages(this.currentRecord);
                }
            }
        }
    }

    public final void resume(Callback2 callback) {
        synchronized (this.lock) {
            if (isCurrentCallback(callback)) {
                if (this.currentRecord.paused) {
                    this.currentRecord.paused = false;
                    // Resuming restarts the full delay rather than the remainder. A 3000 ms record
                    // paused after 2000 ms waits another 3000 ms.
                    scheduleTimeout(this.currentRecord);
                }
            }
        }
    }

    public final boolean isCallbackActive(Callback2 callback) {
        boolean z;
        synchronized (this.lock) {
            // A callback counts as active when either slot holds a record for it.
            z = isCurrentCallback(callback) || isNextCallback(callback);
        }
        return z;
    }

    final boolean cancelRecord(Record record) {
        // A cleared callback returns false and leaves any pending messages in place.
        if (record.callbackRef.get() == null) {
            return false;
        }
        this.handler.removeCallbacksAndMessages(record);
        return true;
    }

    final boolean isCurrentCallback(Callback2 callback) {
        return this.currentRecord != null && this.currentRecord.matches(callback);
    }

    final boolean isNextCallback(Callback2 callback) {
        return this.nextRecord != null && this.nextRecord.matches(callback);
    }

    final void scheduleTimeout(Record record) {
        // A duration of -2 never times out by itself.
        if (record.duration == -2) {
            return;
        }
        int delay;
        if (record.duration > 0) {
            delay = record.duration;
        } else if (record.duration == -1) {
            delay = 1500;
        } else {
            delay = 2750;
        }
        // Clearing earlier messages first leaves at most one pending timeout per record.
        this.handler.removeCallbacksAndMessages(record);
        this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), (long) delay);
    }
}
