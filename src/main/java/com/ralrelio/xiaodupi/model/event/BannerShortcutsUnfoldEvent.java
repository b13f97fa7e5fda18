/*
 * Immutable pair of a show flag and a long duration, both fixed by the constructor and read back
 * only through the two getters.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 展开banner栏框 event
 */
public class BannerShortcutsUnfoldEvent {
    private boolean isShow;
    private long duration;
    public BannerShortcutsUnfoldEvent(boolean isShow, long duration) {
        this.isShow = isShow;
        this.duration = duration;
    }

    public boolean isShow() {
        return isShow;
    }

    public long getDuration() {
        return duration;
    }
}
