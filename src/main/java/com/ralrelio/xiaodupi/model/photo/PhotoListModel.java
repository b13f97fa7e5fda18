/*
 * One loaded page of photos: the paging state as StringIdPages and the photos of that page, both
 * set by the caller after loading.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.pages.StringIdPages;

import java.util.List;

/**
 * One loaded page of photos: the paging state and the photos.
 */
public class PhotoListModel {
    private StringIdPages pages;
    private List<PhotoItem> photoItemList;

    public StringIdPages getPages() {
        return pages;
    }

    public void setPages(StringIdPages pages) {
        this.pages = pages;
    }

    public List<PhotoItem> getPhotoItemList() {
        return photoItemList;
    }

    public void setPhotoItemList(List<PhotoItem> photoItemList) {
        this.photoItemList = photoItemList;
    }
}
