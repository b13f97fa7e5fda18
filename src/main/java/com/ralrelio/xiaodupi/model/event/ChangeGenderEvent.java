/*
 * Carries the isBoyUser flag in a public field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 切换性别
 * */

public class ChangeGenderEvent {
    public boolean isBoyUser;

    public ChangeGenderEvent(boolean isBoyUser) {
        this.isBoyUser = isBoyUser;
    }
}
