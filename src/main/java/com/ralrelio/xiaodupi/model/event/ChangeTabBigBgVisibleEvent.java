/*
 * Immutable holder of one visibility flag, set once in the constructor and exposed through
 * isVisible.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 是否显示tab页背景图片的报文
 */

public class ChangeTabBigBgVisibleEvent {

    private boolean isVisible;

    public ChangeTabBigBgVisibleEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
