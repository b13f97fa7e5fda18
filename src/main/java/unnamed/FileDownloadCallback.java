/*
 * xUtils callback for one download started by FileDownloader. When the download succeeds or fails,
 * it takes the name out of pendingFiles so the same file can be requested again. On success, it
 * calls the downloader's callback only when this file is still the most recently requested one.
 * Errors are shown as a toast with a network or server message. When the request finishes, the
 * shared callback is cleared if this file is still the current one.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.net.ProtocolException;
import java.net.UnknownHostException;

import org.xutils.common.Callback;
import org.xutils.ex.FileLockedException;

final class FileDownloadCallback implements Callback.CommonCallback<File>
{
    final FileDownloader downloader;
    /**
     * The name used as the key in pendingFiles.
     */
    final String fileName;
    final boolean useCallback;
    final FileDownloader.FileCallback callback;
    final File file;
    final Context context;
    
    FileDownloadCallback(final FileDownloader downloader, final String fileName, final FileDownloader.FileCallback callback, final File file, final Context context) {
        this.downloader = downloader;
        this.fileName = fileName;
        this.callback = callback;
        this.file = file;
        this.context = context;
        this.useCallback = true;
    }
    
    @Override
    public final void onCancelled(final Callback.CancelledException ex) {
    }
    
    @Override
    public final void onSuccess(final File result) {
        this.downloader.pendingFiles.remove(this.fileName);
        if (this.useCallback && this.downloader.callback != null) {
            // The result is handed on only when its name matches the latest request. An earlier
            // download finishing later is not reported.
            if (result.getName().equals(this.downloader.currentFileName)) {
                this.downloader.callback.onFileReady(result);
            }
        }
        else if (!this.useCallback && this.callback != null) {
            this.callback.onFileReady(this.file);
        }
    }
    
    @Override
    public final void onError(final Throwable error, final boolean isOnCallback) {
        this.downloader.pendingFiles.remove(this.fileName);
        // A missing host gives the network message, and any other error gives the server message.
        final String message = (error instanceof UnknownHostException) ? this.context.getResources().getString(R.string.base_error_network) : this.context.getResources().getString(R.string.base_error_server);
        // FileLockedException and ProtocolException are not shown to the user.
        if (!(error instanceof FileLockedException) && !(error instanceof ProtocolException)) {
            ToastUtils.INSTANCE.show(message);
        }
    }
    
    @Override
    public final void onFinished() {
        // The shared callback is dropped once the current file's request ends, so it is not called
        // again.
        if (this.downloader.currentFileName != null && this.file.getName().equals(this.downloader.currentFileName)) {
            this.downloader.callback = null;
            this.downloader.callback = null;
        }
    }
}
