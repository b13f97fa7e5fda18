// Stand-in for ProgressManager (me.jessyan), which no registry serves: the progress of one download.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    long currentBytes;
    long contentLength;
    boolean finish;
    private final long id;

    ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return finish;
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength=" + contentLength + ", finish=" + finish + "}";
    }
}
