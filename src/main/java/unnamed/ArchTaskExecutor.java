/*
 * A lazily created singleton TaskExecutor that sends main-thread posting, disk-IO work and
 * main-thread checks to a delegate, which starts as a DefaultTaskExecutor. The two static Executor
 * adapters call getInstance() on every execute(), so they always reach whichever delegate is
 * current at that moment.
 */
package unnamed;

import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    private static volatile ArchTaskExecutor sInstance;
    private static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            ArchTaskExecutor.getInstance().postToMainThread(command);
        }
    };
    private static final Executor sIOThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };
    private TaskExecutor mDefaultTaskExecutor = new DefaultTaskExecutor();
    /**
     * The delegate is public and can be reassigned. Every override reads it on each call, so
     * replacing it redirects all later work, including work sent through the static executors.
     */
    public TaskExecutor mDelegate;

    private ArchTaskExecutor() {
        mDelegate = mDefaultTaskExecutor;
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked fast path see a fully built
     * instance, and the second null check inside the lock stops two racing threads from creating
     * separate instances.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
            return sInstance;
        }
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return mDelegate.isMainThread();
    }
}
