/*
 * Carries one isCanTouch flag in a public field set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 相册的TAB事件触发
 * */
public class PhotoTabTouchEvent {
    public boolean isCanTouch;

    public PhotoTabTouchEvent(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }
}
