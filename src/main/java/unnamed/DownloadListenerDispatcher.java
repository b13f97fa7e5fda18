/*
 * Collapses a download's end causes into a few abstract hooks: completed, canceled, error, file
 * busy and same task busy. Subclasses implement those hooks instead of the raw end callback.
 * onStart and onTaskEnd are final, so subclasses can't bypass this mapping.
 */
package unnamed;

/**
 * 下载状态监听抽象类，将精细的 EndCause 分类为 Completed,Canceled,Error,
 * 适用于只关系整体大类结果，不关心细节的场景
 */
public abstract class DownloadListenerDispatcher extends DownloadListener {

    @Override
    public final void onStart(DownloadTask task) {
        onStarted(task);
    }

    @Override
    public final void onTaskEnd(DownloadTask task, EndCause cause) {
        switch (cause) {
            case COMPLETED:
                onCompleted(task);
                break;
            case CANCELED:
                onCanceled(task);
                break;
            case ERROR:
            // Pre-allocation failure is treated the same as a plain error.
            case PRE_ALLOCATE_FAILED:
                onError(task);
                break;
            case FILE_BUSY:
                onWarn(task);
                break;
            case SAME_TASK_BUSY:
                onSameTask(task);
                break;
            default:
                // Any other cause is only logged and no hook runs, so subclasses get no end
                // notification for it.
                DownloadLog.warn("DownloadListener3", "Don't support " + cause);
                break;
        }
    }

    protected abstract void onStarted(DownloadTask task);

    protected abstract void onCompleted(DownloadTask task);

    protected abstract void onCanceled(DownloadTask task);

    protected abstract void onError(DownloadTask task);

    protected abstract void onWarn(DownloadTask task);

    protected abstract void onSameTask(DownloadTask task);
}
