/*
 * Carries one int index in a public field; no range is enforced.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * guide主页面跳转事件
 */

public class GuideClickEvent {

    public int index;

    public GuideClickEvent(int index) {
        this.index = index;
    }

}
