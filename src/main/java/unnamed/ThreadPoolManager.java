/*
 * Process-wide singleton that hands out a lazily created cached thread pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private ExecutorService cachedExecutor;
    public final int cpuCount = Runtime.getRuntime().availableProcessors();
    public ExecutorService executor;
    private static ThreadPoolManager instance;

    private ThreadPoolManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one manager.
     */
    public static synchronized ThreadPoolManager getInstance() {
        ThreadPoolManager threadPoolManager = instance;
        if (threadPoolManager == null) {
            threadPoolManager = new ThreadPoolManager();
            instance = threadPoolManager;
        }
        return threadPoolManager;
    }

    /**
     * Creates the pool on first use. A cached pool starts threads on demand and reuses idle ones.
     */
    public final ExecutorService getCachedExecutor() {
        if (this.cachedExecutor == null) {
            this.cachedExecutor = Executors.newCachedThreadPool();
        }
        return this.cachedExecutor;
    }
}
