/*
 * Singleton that downloads files with xUtils and reports the file most recently requested.
 * pendingFiles holds the names of downloads in flight, so the same name is never fetched twice at
 * once. Each call makes its file and callback the current ones. If a.mp3 and then b.mp3 are
 * requested before a.mp3 finishes, only b.mp3 reaches the callback.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public final class FileDownloader
{
    /**
     * Name and callback of the latest request; FileDownloadCallback reads and clears them.
     */
    String currentFileName;
    FileCallback callback;
    List<String> pendingFiles;
    private static FileDownloader instance;
    
    private FileDownloader() {
        this.pendingFiles = new ArrayList<String>();
    }
    
    public static FileDownloader getInstance() {
        if (FileDownloader.instance == null) {
            FileDownloader.instance = new FileDownloader();
        }
        return FileDownloader.instance;
    }
    
    public final void download(final Context context, final File file, final String url, final FileCallback callback) {
        final String name = file.getName();
        // A name already pending is not requested again, but the caller still becomes the current
        // one.
        if (!this.pendingFiles.contains(name)) {
            final RequestParams requestParams = new RequestParams(url);
            // The file is saved at the given path, with xUtils auto-rename enabled.
            requestParams.setAutoRename(true);
            requestParams.setSaveFilePath(file.getPath());
            this.pendingFiles.add(name);
            org.xutils.x.http().get(requestParams, new FileDownloadCallback(this, name, callback, file, context));
        }
        this.currentFileName = name;
        this.callback = callback;
    }
    
    static {
        FileDownloader.instance = null;
    }
    
    public interface FileCallback
    {
        void onFileReady(final File p0);
    }
}
