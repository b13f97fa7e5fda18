/*
 * Carries an ArrayList of strings, stored as the same reference the caller passed.
 */
package com.ralrelio.xiaodupi.model.event;

import java.util.ArrayList;

/***
 * 选择图片完毕
 * */
public class PhotoPickFinishEvent {
    public ArrayList<String> photoList;

    public PhotoPickFinishEvent(ArrayList<String> photoList) {
        this.photoList = photoList;
    }
}
