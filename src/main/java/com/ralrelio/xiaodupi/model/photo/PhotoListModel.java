package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.pages.Pages2;

import java.util.List;

/**
 * One loaded page of photos: the paging state and the photos.
 */
public class PhotoListModel {
    private Pages2 pages;
    private List<PhotoItem> photoItemList;

    public Pages2 getPages() {
        return pages;
    }

    public void setPages(Pages2 pages) {
        this.pages = pages;
    }

    public List<PhotoItem> getPhotoItemList() {
        return photoItemList;
    }

    public void setPhotoItemList(List<PhotoItem> photoItemList) {
        this.photoItemList = photoItemList;
    }
}
