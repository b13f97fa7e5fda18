/*
 * Downloads a clothes zip with xUtils into files/clothes, named by the MD5 of its URL, and unpacks
 * it with ArchiveExtractor into files/clothes/<name>. It then deletes the zip and reports through
 * ClothesCallback, while the DownloadListener gets onStart and onEnd. A single instance holds the
 * listener, the selection flag and the pending clothes for every download, and the callbacks read
 * these fields when they run, so each call to download changes what earlier downloads still in
 * flight will report. On a failure both the zip and any half-unpacked folder are removed, so the
 * existence check does not report them.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.zztcp.ZLog;

import java.io.File;
import java.net.ProtocolException;
import java.net.UnknownHostException;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.ex.FileLockedException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Process-wide cache of clothes archives, unpacked into the app's files/clothes directory, one
 * folder per clothes name.
 */
public final class ClothesArchiveDownloader {
    private static ClothesArchiveDownloader instance = null;
    /**
     * Absolute path of the clothes folder; it is null until isDownloaded or download runs, and
     * both of them set it from the package name.
     */
    public String cacheDir;
    /**
     * The clothes of the latest download started with selectOnDone; an unpack that finishes is
     * compared with it using equals.
     */
    Clothes pendingClothes;
    /**
     * Read when an unpack finishes, so it reflects the latest call, not the call that started that
     * download.
     */
    boolean selectOnDone;
    /**
     * Listener of the latest call; it may be null, and every use checks for that.
     */
    public DownloadListener listener;


    private ClothesArchiveDownloader() {
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized ClothesArchiveDownloader getInstance() {
        if (instance == null)
            instance = new ClothesArchiveDownloader();
        return instance;
    }

    public final boolean isDownloaded(Context applicationContext, Clothes clothes) {
        // Also sets cacheDir, which download callbacks read later.
        cacheDir = "/data/data/" + applicationContext.getApplicationContext().getPackageName() + "/files/" + "clothes";
        File file = new File(cacheDir + "/" + clothes.name);


        // An empty file counts as not downloaded.
        return file.exists() && file.length() > 0L;
    }


    /**
     * State fields are shared, so a newer call replaces the listener and selection used by
     * callbacks of earlier downloads still in flight.
     */
    public final void download(final Context applicationContext, final ClothesCallback callback, DownloadListener listener, final Clothes clothes, boolean selectOnDone) {
        // These fields are overwritten before the existence check, so even a call that finds the
        // folder replaces the listener and flag that earlier downloads will read.
        this.listener = listener;
        this.selectOnDone = selectOnDone;
        this.cacheDir = "/data/data/" + applicationContext.getApplicationContext().getPackageName() + "/files/" + "clothes";
        // An existing folder skips the network and reports success at once; callback must then be
        // non-null.
        if (!new File(this.cacheDir + "/" + clothes.name).exists()) {
            final Context appContext = applicationContext.getApplicationContext();
            final String imageZip = clothes.imageZip;
            final String name = clothes.name;
            // The archive is named by the MD5 of its URL, so the same URL reuses one path.
            final File file = new File(this.cacheDir + "/" + MD5.md5(clothes.imageZip) + ".zip");
            if (selectOnDone) {
                // Remembers only the latest selected clothes; older downloads finishing later do
                // not report in selection mode.
                this.pendingClothes = clothes;
            }

            // onStart is sent only when a network download begins, never when the folder already
            // exists.
            if (listener != null) {
                listener.onStart();
            }

            RequestParams params = new RequestParams(imageZip);
            params.setAutoRename(true);
            // The zip is saved inside the clothes folder itself, next to the unpacked folders.
            params.setSaveFilePath(file.toString());
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public final void onSuccess(File result) {
                    // Unpacks into a folder named after the clothes, with an empty string as the
                    // last argument.
                    ArchiveExtractor.extract(file, ClothesArchiveDownloader.this.cacheDir + "/" + name, "", new ArchiveExtractor.ProgressListener() {
                        @Override
                        public final void onComplete() {
                            // The archive is deleted after unpacking; the unpacked folder is what
                            // later existence checks see.
                            if (file.exists()) {
                                file.delete();
                            }

                            if (ClothesArchiveDownloader.this.selectOnDone) {
                                // In selection mode onEnd is only sent for the latest pending
                                // clothes, so a listener may not get onEnd for superseded
                                // downloads.
                                if (ClothesArchiveDownloader.this.pendingClothes != null && ClothesArchiveDownloader.this.pendingClothes.equals(clothes) && callback != null) {
                                    callback.onDownloaded(clothes);
                                    if (ClothesArchiveDownloader.this.listener != null) {
                                        ClothesArchiveDownloader.this.listener.onEnd();
                                    }
                                }
                            } else if (callback != null) {
                                callback.onDownloaded(clothes);
                            }

                        }

                        @Override
                        public final void onProgress(int percent) {
                        }

                        @Override
                        public final void onError(String message) {
                            if (ClothesArchiveDownloader.this.listener != null) {
                                ClothesArchiveDownloader.this.listener.onEnd();
                            }

                            if (file.exists()) {
                                file.delete();
                            }

                            // Removes the partly unpacked folder so the existence check does not
                            // treat it as downloaded.
                            File file1 = new File(ClothesArchiveDownloader.this.cacheDir + "/" + name);
                            if (file1.exists()) {
                                FileUtil.deleteRecursive(file1);
                            }

                        }

                        @Override
                        public final void onCancelled() {
                        }
                    });
                }

                @Override
                public final void onError(Throwable ex, boolean isOnCallback) {
                    ZLog.logE("ClothUtils", "download cloth failed zipurl: " + imageZip);
                    String message;
                    // An unknown host is reported as a network error, anything else as a server
                    // error.
                    if (ex instanceof UnknownHostException) {
                        message = appContext.getApplicationContext().getResources().getString(R.string.base_error_network);
                    } else {
                        message = appContext.getResources().getString(R.string.base_error_server);
                    }

                    // File lock and protocol errors end the download without a toast.
                    if (!(ex instanceof FileLockedException) && !(ex instanceof ProtocolException)) {
                        ToastUtils.INSTANCE.showToast(message);
                    }

                    // onEnd is sent on every network error, whether or not a toast was shown.
                    if (ClothesArchiveDownloader.this.listener != null) {
                        ClothesArchiveDownloader.this.listener.onEnd();
                    }

                }

                // Cancellation and onFinished send nothing, so a cancelled download never reaches
                // onEnd.
                @Override
                public final void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public final void onFinished() {
                }
            });
        } else {
            // Reported synchronously, before download returns, with no onStart or onEnd.
            callback.onDownloaded(clothes);
        }

    }

    public interface ClothesCallback {
        void onDownloaded(Clothes clothes);
    }

    public interface DownloadListener {
        void onStart();

        void onEnd();
    }
}
