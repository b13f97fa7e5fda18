/*
 * Carries one photoId string in a public field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 上课中删除作业
 * */
public class HomeWorkOfferDeleteEvent {
    public String photoId;

    public HomeWorkOfferDeleteEvent(String photoId) {
        this.photoId = photoId;
    }
}
