/*
 * Carries one int position in a public field, with no range check.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 查询单个点赞和回复信息
 * */
public class PhotoOneItemEvent {
    public int position;

    public PhotoOneItemEvent(int position) {
        this.position = position;
    }
}
