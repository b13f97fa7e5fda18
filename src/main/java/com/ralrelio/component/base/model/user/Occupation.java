/*
 * Holds an image URL and a display name, both fixed at construction; either may be null, since the
 * constructor checks nothing.
 */
package com.ralrelio.component.base.model.user;

/**
 * One occupation of a user: its small image and its shown name.
 */
public class Occupation {
    private String imgUrl;
    private String showName;

    public Occupation(String imgUrl, String showName) {
        this.imgUrl = imgUrl;
        this.showName = showName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShowName() {
        return showName;
    }
}
