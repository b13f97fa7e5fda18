/*
 * Maps each url to one file in a cache folder, named by the url's MD5 digest, so the same url
 * always finds the same file. getCachedFile is the check every other method starts from. fetchFile
 * streams a missing image into a sibling .part file and renames it only after the whole body is
 * written, so a half-written download is never taken for a cached file.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.common.util.MD5;

/**
 * Files of images by their url, kept in the app's cache folder (image_cache) under the MD5 of the
 * url: getCachedFile/getFile/getUri only look, fetchFile downloads what is missing (not on the
 * main thread).
 */
public final class ImageCache {
    private ImageCache() {
    }

    static File fileFor(String url) {
        File dir = new File(AppInitializer.appContext.getCacheDir(), "image_cache");
        // mkdirs runs on every call so the folder exists even after the system clears the cache;
        // its result is ignored because it also returns false for a folder that already exists.
        dir.mkdirs();
        return new File(dir, MD5.md5(url));
    }

    /** The cached file of the url, or null when it has not been fetched. */
    public static File getCachedFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = fileFor(url);
        return file.exists() ? file : null;
    }

    public static File getFile(String url) {
        return getCachedFile(url);
    }

    /** The cached file's path as a Uri; the url itself when nothing is cached. */
    public static Uri getUri(String url) {
        File file = getCachedFile(url);
        return Uri.parse(file != null ? file.getAbsolutePath() : url);
    }

    /** The cached file, downloaded first when missing; null when the download fails. */
    public static File fetchFile(String url) {
        File cached = getCachedFile(url);
        // An empty url returns the null from getCachedFile without opening a connection.
        if (cached != null || TextUtils.isEmpty(url)) {
            return cached;
        }
        File file = fileFor(url);
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 only at the end of the stream; each chunk of up to 8192 bytes is
                // written with its actual length n.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            // Any failure removes the partial file so the next call starts over, including an HTTP
            // error status, which getInputStream throws as an IOException.
            part.delete();
            return null;
        }
    }
}
