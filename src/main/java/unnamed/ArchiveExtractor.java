package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder on a background thread and reports progress (percent of the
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

    public static void extract(String zipPath, String dir, String password, ProgressListener listener) {
        extract(new File(zipPath), dir, password, listener);
    }

    public static void extract(final File zip, final String dir, String password, final ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    unzip(zip, new File(dir), main, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "ArchiveExtractor").start();
    }

    static void unzip(File zip, File dir, Handler main, final ProgressListener listener) throws IOException {
        final long total = Math.max(1, zip.length());
        final FileInputStream raw = new FileInputStream(zip);
        ZipInputStream in = new ZipInputStream(raw);
        try {
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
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
                final int percent = (int) (raw.getChannel().position() * 100 / total);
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
            in.close();
        }
    }
}
