/*
 * Carries a parentPosition and an isShow flag; the constructor takes the position first, then the
 * flag.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 相册内更新角标
 * */
public class PhotoUpdateBadgeEvent {
    public boolean isShow = false;
    public int parentPosition;

    public PhotoUpdateBadgeEvent(int parentPosition, boolean isShow) {
        this.parentPosition = parentPosition;
        this.isShow = isShow;
    }
}
