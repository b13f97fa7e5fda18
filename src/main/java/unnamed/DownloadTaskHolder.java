/*
 * Holds a DownloadTask until release drops the reference, after which the holder keeps none.
 */
package unnamed;

/**
 * 下载任务用于持有剥离引用
 */
public final class DownloadTaskHolder implements Releasable {

    private DownloadTask task;

    public DownloadTaskHolder(DownloadTask task) {
        this.task = task;
    }

    /**
     * 清理下载任务
     */
    @Override
    public final void release() {
        task = null;
    }
}
