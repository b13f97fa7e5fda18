/*
 * A Runnable that passes each listed file, in order, to CacheCleaner.delete, so the caller can do
 * the deleting on a background thread.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * Deletes the given expired cache files off the main thread.
 */
public final class CacheCleanTask implements Runnable {
    private final CacheCleaner cleaner;
    private final List<File> files;

    public CacheCleanTask(CacheCleaner cleaner, List<File> files) {
        this.cleaner = cleaner;
        this.files = files;
    }

    @Override
    public void run() {
        for (File file : files) {
            cleaner.delete(file);
        }
    }
}
