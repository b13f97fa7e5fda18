/*
 * Adapts download end events to a DownloadCallback. Completion passes the task's URL and file to
 * onSuccess, while cancel, error and busy-file outcomes call onFailure with a fixed message.
 * Start, retry, connect, progress and same-task events are only logged.
 */
package unnamed;

public final class DownloadResultListener extends DownloadListenerDispatcher {
    private DownloadCallback callback;

    /**
     * The callback is used without a null check, so it must be non-null before any completion or
     * failure event arrives.
     */
    public DownloadResultListener(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始
     */
    @Override
    protected final void onStarted(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " started");
    }

    /**
     * 下载完成回调
     */
    @Override
    protected final void onCompleted(DownloadTask task) {
        // Logs whether the file exists, but onSuccess is called either way.
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " completed"
                + " file = " + task.getFile().getName()
                + " fileExist = " + task.getFile().exists());
        callback.onSuccess(task.getUrl(), task.getFile());
    }

    @Override
    protected final void onCanceled(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " canceled");
        callback.onFailure(task.getUrl(), "下载取消");
    }

    @Override
    protected final void onError(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " error");
        callback.onFailure(task.getUrl(), "OkDownload下载出错");
    }

    @Override
    protected final void onWarn(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " warn");
        // A busy file is reported to the caller as a failure and is not retried here.
        callback.onFailure(task.getUrl(), "OkDownload下载警告，中断");
    }

    @Override
    protected final void onSameTask(DownloadTask task) {
        // The same-task outcome reaches neither onSuccess nor onFailure, so the caller gets no
        // result from this listener for that task.
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " onSameTask");
        task.getUrl();
    }

    @Override
    public final void onRetry(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " retry");
    }

    @Override
    public final void onConnected(DownloadTask task) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " connected");
    }

    @Override
    public final void onProgress(DownloadTask task, long currentOffset, long totalLength) {
        AppLogger.info("OkDownload", "url = " + task.getUrl() + " progress : " + currentOffset + "/" + totalLength);
    }
}
