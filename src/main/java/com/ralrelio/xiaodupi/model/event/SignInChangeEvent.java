/*
 * Holds one flag for whether the sign-in entry shows; with no setter, it cannot change after
 * construction.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 是否展示签到入口的Event;
 */
public class SignInChangeEvent {

    private boolean isShow;

    public SignInChangeEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
