/*
 * Carries a PhotoItem, two flags and a freezeGold amount, filled in by one of four constructors.
 * Anything a constructor leaves unset keeps its default: a null item, false flags and zero gold.
 * No constructor sets isSharePhoto; only a direct field write changes it.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;

/***
 * 添加照片
 * */
public class PhotoAddEvent {
    public PhotoItem photoItem;
    public boolean isExpired = false;
    public boolean isSharePhoto = false;
    public int freezeGold; // 需要冻结的金币

    public PhotoAddEvent(PhotoItem photoItem) {
        this.photoItem = photoItem;
    }

    public PhotoAddEvent() {
    }

    public PhotoAddEvent(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public PhotoAddEvent(PhotoItem photoItem, int freezeGold) {
        this.photoItem = photoItem;
        this.freezeGold = freezeGold;
    }
}
