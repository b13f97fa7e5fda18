/*
 * A link attached to a post, built from title, description, address and image, with an optional
 * extra set later. It implements PhotoPublishLinkModel by returning the same fields through
 * getTitle, getDesc and getImage. getPublishLinkExtra returns the extra as the interface's
 * PublishLinkExtra type.
 */
package com.ralrelio.xiaodupi.model.photo;

/**
 * A link attached to a post (a shared page or a music link); a music extra makes it a "music"
 * link.
 */
public class PhotoPublishLink implements PhotoPublishLinkModel {
    private String linkTitle;
    private String linkDesc;
    private String linkUrl;
    private String linkImage;
    private PhotoLinkExtra photoLinkExtra;

    public PhotoPublishLink(String linkTitle, String linkDesc, String linkUrl, String linkImage) {
        this.linkTitle = linkTitle;
        this.linkDesc = linkDesc;
        this.linkUrl = linkUrl;
        this.linkImage = linkImage;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkType() {
        // Returns "music" only when the extra is a PhotoMusicExtra; with no extra, or with any
        // other kind of extra, the type is null.
        return photoLinkExtra instanceof PhotoMusicExtra ? "music" : null;
    }

    public PhotoLinkExtra getPhotoLinkExtra() {
        return photoLinkExtra;
    }

    public void setPhotoLinkExtra(PhotoLinkExtra photoLinkExtra) {
        this.photoLinkExtra = photoLinkExtra;
    }

    @Override
    public String getTitle() {
        return linkTitle;
    }

    @Override
    public String getDesc() {
        return linkDesc;
    }

    @Override
    public String getImage() {
        return linkImage;
    }

    @Override
    public PublishLinkExtra getPublishLinkExtra() {
        return photoLinkExtra;
    }
}
