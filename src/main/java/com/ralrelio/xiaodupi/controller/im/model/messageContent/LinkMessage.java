/*
 * Holds a shared link: a title, a thumbnail image URL and a target URL, from the "title",
 * "thumb_image" and "url" JSON keys. Outgoing links are built through obtain. Incoming ones come
 * from Gson, or from the Parcel CREATOR, which fills an empty instance through readFromParcel. The
 * Parcel layout is the superclass data followed by the title, the image and the URL, and both
 * Parcel methods must keep that order. isPreprocessed is fixed at true, so the empty
 * prepareContent is enough.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkMessage extends MessageContent {

    public static final Parcelable.Creator<LinkMessage> CREATOR = new Parcelable.Creator<LinkMessage>() {
        @Override
        public LinkMessage createFromParcel(Parcel source) {
            LinkMessage contentMessage = new LinkMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public LinkMessage[] newArray(int size) {
            return new LinkMessage[size];
        }
    };
    @SerializedName("title")
    private String shareTitle;
    @SerializedName("thumb_image")
    private String shareImage;
    @SerializedName("url")
    private String shareUrl;

    @Override
    public String getConversationStr() {
        // If shareTitle is null, the preview is the tag followed by the text "null".
        return "[链接]" + shareTitle;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public String getType() {
        return "link";
    }

    /**
     * All three values are stored as given, including null or empty ones; nothing is validated.
     */
    public static LinkMessage obtain(String shareTitle, String shareImage, String shareUrl) {
        LinkMessage linkMessage = new LinkMessage();
        linkMessage.setContent(shareTitle, shareImage, shareUrl);
        return linkMessage;
    }

    private void setContent(String shareTitle, String shareImage, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        shareTitle = source.readString();
        shareImage = source.readString();
        shareUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shareTitle);
        dest.writeString(shareImage);
        dest.writeString(shareUrl);
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
