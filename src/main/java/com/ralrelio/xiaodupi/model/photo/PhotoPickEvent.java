/*
 * Event carrying a list of picked photo strings; the getter returns the same list instance the
 * constructor received.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.ArrayList;

public class PhotoPickEvent{
    private ArrayList<String> photoList;

    public PhotoPickEvent(ArrayList<String> photoList) {
        this.photoList = photoList;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }
}
