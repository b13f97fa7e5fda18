/*
 * Process-wide registry linking URLs to progress reporting. ProgressListenerImpl instances, keyed
 * by URL in listeners, store the latest ProgressInfo and forward each update to the
 * ProgressCallback registered for the same URL in progressCallbacks. The single instance is
 * created on first getInstance call through the Holder class. Both maps are plain HashMaps with no
 * locking.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.body.ProgressInfo;

public class DownloadProgressManager {
    private static final String TAG
            = DownloadProgressManager.class.getSimpleName();
    /**
     * Set to true to log every progress update.
     */
    private static boolean DEBUG = false;

    public HashMap<String, ProgressListenerImpl> listeners = new HashMap<>();
    public HashMap<String, ProgressCallback> progressCallbacks = new HashMap<>();

    private DownloadProgressManager() {

    }

    public static DownloadProgressManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns null when no listener is registered for url or when that listener has not yet
     * received an update.
     */
    public final ProgressInfo getProgressInfo(String url) {
        ProgressInfo progressInfo = null;
        ProgressListenerImpl listener = listeners.get(url);
        if (listener != null) {
            progressInfo = listener.progressInfo;
        }
        return progressInfo;
    }

    /**
     * Scans the keys with TextUtils.equals, so a null url matches a null key; the result is the
     * same as containsKey.
     */
    public final boolean hasListener(String url) {
        boolean contains = false;
        for (final String key : listeners.keySet()) {
            if (TextUtils.equals(url, key)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * A later registration for the same URL replaces the earlier callback.
     */
    public final void registerCallback(String url, ProgressCallback callback) {
        progressCallbacks.put(url, callback);
    }

    public interface ProgressCallback {
        void onProgress(ProgressInfo progressInfo);
    }

    public static final class ProgressListenerImpl implements ProgressListener {

        private String url;
        ProgressInfo progressInfo;

        public ProgressListenerImpl(String url) {
            this.url = url;
        }

        @Override
        public final void onProgress(ProgressInfo progressInfo) {
            // Stored before forwarding, so getProgressInfo reflects this update even when no
            // callback is registered.
            this.progressInfo = progressInfo;
            if (DEBUG) {
                AppLogger.warn(TAG, "url = " + url + " progressInfo = " + progressInfo);
            }
            // The callback is looked up on every update, so one registered after the listener
            // still receives later updates.
            if (DownloadProgressManager.getInstance().progressCallbacks.containsKey(url)) {
                ProgressCallback callback = DownloadProgressManager.getInstance().progressCallbacks.get(url);
                callback.onProgress(progressInfo);
            }
        }

        @Override
        public final void onError(long id, Exception e) {
            if (DownloadProgressManager.getInstance().progressCallbacks.containsKey(url)) {
                DownloadProgressManager.getInstance().progressCallbacks.get(url);
            }
        }
    }

    static final class Holder {
        private static DownloadProgressManager instance =
                new DownloadProgressManager();
    }
}
