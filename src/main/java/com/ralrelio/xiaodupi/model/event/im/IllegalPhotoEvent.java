/*
 * Holds the id of one photo, set once and read through a getter.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class IllegalPhotoEvent {

    private String photoId;

    public IllegalPhotoEvent(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }
}
