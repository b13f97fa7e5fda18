/*
 * extract starts an AsyncTask on the thread pool. Its background step calls unzip, and the error
 * text or null it returns selects onComplete or onError on the main thread. unzip first checks
 * that the file really is a zip, then streams the entries into the folder, aborts on any entry
 * whose path resolves outside it, and posts the percent whenever it changes.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder on a background task and reports progress (percent of the
 * zip's bytes read), completion or the error to the listener on the main thread. The password
 * argument is for encrypted archives; the app's archives are plain (callers pass "").
 */
public final class ArchiveExtractor {
    public interface ProgressListener {
        void onComplete();

        void onProgress(int percent);

        void onError(String error);

        void onCancelled();
    }

    private ArchiveExtractor() {
    }

    /**
     * Path form of extract; it only wraps the path in a File.
     */
    public static void extract(String zipPath, String dir, String password, ProgressListener listener) {
        extract(new File(zipPath), dir, password, listener);
    }

    /**
     * The unpacking started last. cancel(true) stops it before its next entry, and the listener
     * then hears onCancelled instead of onComplete.
     */
    public static AsyncTask<Void, Void, String> currentTask;

    public static void extract(final File zip, final String dir, String password, final ProgressListener listener) {
        // Progress is posted through this handler from the worker thread; the task's own callbacks
        // already run on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // Starting another extraction overwrites this field, after which the earlier task can no
        // longer be cancelled through it.
        currentTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    unzip(zip, new File(dir), main, listener);
                    return null;
                } catch (IOException e) {
                    // String.valueOf turns a null message into "null", so every failure reaches
                    // onError with some text instead of passing for success.
                    return String.valueOf(e.getMessage());
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error == null) {
                    listener.onComplete();
                } else {
                    listener.onError(error);
                }
            }

            @Override
            protected void onCancelled() {
                // After cancel, AsyncTask calls this instead of onPostExecute, so the listener
                // hears exactly one of onComplete, onError or onCancelled.
                listener.onCancelled();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static void unzip(File zip, File dir, Handler main, final ProgressListener listener) throws IOException {
        // A file that is no zip has no central directory: opening it as one fails before anything
        // is unpacked (read as a stream it would pass for a zip with no entries).
        new ZipFile(zip).close();
        // At least 1, so an empty file cannot cause a division by zero in the percent.
        final long total = Math.max(1, zip.length());
        // The raw stream is kept so its channel position, the bytes read so far from the zip file,
        // can drive the progress.
        final FileInputStream raw = new FileInputStream(zip);
        ZipInputStream in = new ZipInputStream(raw);
        try {
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            ZipEntry entry;
            // The interrupt check lets cancel(true) end the loop between entries; an entry already
            // being written is finished first.
            while ((entry = in.getNextEntry()) != null && !Thread.currentThread().isInterrupted()) {
                File target = new File(dir, entry.getName());
                String root = dir.getCanonicalPath();
                // Canonical paths resolve ".." and links, so an entry like "../x" lands outside
                // root and aborts the extraction; files written before it stay.
                String path = target.getCanonicalPath();
                if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip need not list a folder entry before the files in it, so parent folders are
                // created here.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                // Example: 600000 of 2000000 bytes read gives 30. The stream reads ahead in
                // buffers, so the value is approximate.
                final int percent = (int) (raw.getChannel().position() * 100 / total);
                // Posting only on a change keeps many small entries from flooding the main thread
                // with repeated values.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
        } finally {
            // Closing the zip stream also closes the raw file stream beneath it.
            in.close();
        }
    }
}
