/*
 * Carries one deleteKey string in a public field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 图片浏览器删除自己的图片
 * */
public class PictureViewerDeleteEvent {
    public String deleteKey;

    public PictureViewerDeleteEvent(String deleteKey) {
        this.deleteKey = deleteKey;
    }
}
