/*
 * Carries one deleteKey string in a public field set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 删除图片
 * */
public class PhotoDeleteEvent {
    public String deleteKey;

    public PhotoDeleteEvent(String deleteKey) {
        this.deleteKey = deleteKey;
    }
}
