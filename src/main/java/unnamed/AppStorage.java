/*
 * Resolves the app's folders from a Context, preferring the app-specific folders on external
 * storage and falling back to internal ones. Each call also creates the folder.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders: the root (also named storage dir) keeps downloads that stay, such as game
 * packages, voice files and the image cache; the cache dir keeps what may be thrown away, such as
 * update packages and page bundles. Both are on external storage when there is one, else inside
 * the app.
 */
public final class AppStorage {
    /**
     * The app's folder on external storage as a path known without a context, for paths fixed
     * when a class loads (the Cocos engine library's download).
     */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory() + "/xiaodupi";

    public static File getRootDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, which selects the
        // internal folder.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // mkdirs runs on every call and its result is ignored, so a folder that could not be
        // created is still returned.
        dir.mkdirs();
        return dir;
    }

    public static File getStorageDir(Context context) {
        // The same folder as getRootDir, under the other name callers use.
        return getRootDir(context);
    }

    public static File getCacheDir(Context context) {
        // Null when external storage is not available, which selects the internal cache.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
