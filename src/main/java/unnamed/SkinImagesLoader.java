/*
 * with() returns a Builder that holds the application context. The caller sets themeInfo,
 * themeType and callback, and load() then works out the cache folder and starts a thread. That
 * thread unpacks the zip only when the folder is missing. It then posts to the main looper, where
 * the folder is wrapped in a ThemeImageSet for the callback. unpack writes into a sibling .tmp
 * folder and renames it to the target at the end, so the folder exists only after a complete
 * unpack and is not fetched again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads the images of a theme (an association's skin): the theme's zip, at the url its info gives,
 * is fetched once and unpacked into files/&lt;themeType&gt;/&lt;theme id&gt;/; the callback then
 * gets that folder, on the main thread. A theme that cannot be fetched calls nothing back, so the
 * caller's default look stays.
 */
public class SkinImagesLoader {

    public static Builder with(Context context) {
        // Holding the application context keeps the loading thread from holding on to an activity.
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        final Context context;
        public String themeType;
        public Object themeInfo;
        public ThemeImagesCallback callback;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setThemeInfo(Object themeInfo) {
            this.themeInfo = themeInfo;
            return this;
        }

        public void load() {
            // Theme info that provides no url loads nothing and calls nothing back.
            if (!(themeInfo instanceof UrlProvider)) {
                return;
            }
            final String url = ((UrlProvider) themeInfo).getUrl();
            // The folder is named by the absolute hash of the url, inside a folder named by
            // themeType. A themeType of skin and a url hash of 12345 give files/skin/12345, so a
            // new url gets a new folder.
            final File folder = new File(new File(context.getFilesDir(), String.valueOf(themeType)),
                    String.valueOf(Math.abs((url == null ? "" : url).hashCode())));
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An existing folder counts as a complete earlier unpack, because unpack
                        // only creates it through the final rename.
                        if (!folder.isDirectory()) {
                            unpack(url, folder);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // callback is read on the main thread when the post runs, not when
                                // load() is called, so it can be set after load() as long as that
                                // happens before the post runs.
                                if (callback != null) {
                                    callback.onLoaded(new ThemeImageSet(folder));
                                }
                            }
                        });
                    } catch (IOException e) {
                        // A failed download, unpack or rename is only logged; no callback is
                        // posted.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    static void unpack(String url, File folder) throws IOException {
        File tmp = new File(folder.getPath() + ".tmp");
        tmp.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only the last part of each entry name is kept. Files from sub-folders of the zip
                // therefore land flat in one folder, and entries with the same name overwrite each
                // other.
                File out = new File(tmp, new File(entry.getName()).getName());
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, which ends this loop; the
                    // outer loop then moves to the next entry.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        // The rename makes the whole set appear at once. If it fails, the exception reaches the
        // catch in load() and nothing is called back.
        if (!tmp.renameTo(folder)) {
            throw new IOException("cannot move " + tmp + " to " + folder);
        }
    }
}
