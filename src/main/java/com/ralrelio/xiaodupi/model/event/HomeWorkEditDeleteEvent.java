/*
 * An instance has no fields, so it signals by type alone.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 作业目录编辑模式点击删除按钮，相应的Event
 * */
public class HomeWorkEditDeleteEvent {
    public HomeWorkEditDeleteEvent() {
    }
}
