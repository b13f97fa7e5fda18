/*
 * One shared instance deletes both files and whole folders; clean looks only at the top level of
 * the cache folder and deletes the entries last modified more than MAX_AGE ago.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Removes cached files that have not been touched for 30 days, when the app goes to the
 * background: the clothes files the caller collects (through CacheCleanTask), and the files in the
 * app's cache folder.
 */
public final class CacheCleaner {
    /**
     * 30 days in milliseconds: 30 x 24 x 60 x 60 x 1000.
     */
    private static final long MAX_AGE = 2592000000L;
    private static final CacheCleaner instance = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return instance;
    }

    public void delete(File file) {
        if (file.isDirectory()) {
            FileUtil.deleteRecursive(file);
        } else {
            file.delete();
        }
    }

    public void clean(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                if (System.currentTimeMillis() - file.lastModified() > MAX_AGE) {
                    delete(file);
                }
            }
        }
    }
}
