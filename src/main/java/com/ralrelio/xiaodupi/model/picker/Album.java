/*
 * A picker album: a name and a photo list that starts empty, not null.
 */
package com.ralrelio.xiaodupi.model.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album of the picker: its name and its photos.
 */
public class Album {
    public String name;
    public ArrayList<Photo> photos = new ArrayList<>();
}
