/*
 * Models an image card message typed "xdp_image" with an image reference, caption text, pixel
 * height and width, and a url, all filled from JSON by Gson. The caption doubles as the
 * conversation preview, and the parcel methods plus CREATOR move the five fields after the
 * superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XDPImageMessage extends MessageContent {
    @SerializedName("image") private String image;
    @SerializedName("text") private String text;
    @SerializedName("height") private int height;
    @SerializedName("width") private int width;
    @SerializedName("url") private String url;

    @Override public String getConversationStr() {
        // Returns the caption as is, so a message whose JSON lacks "text" gives a null preview.
        return text;
    }

    @Override public void prepareContent() {

    }

    @Override public boolean isPreprocessed() {
        return true;
    }

    @Override public String getType() {
        return "xdp_image";
    }


    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.image = source.readString();
        this.text = source.readString();
        this.height = source.readInt();
        this.width = source.readInt();
        this.url = source.readString();
    }

    /**
     * Height is written before width and readFromParcel reads them in that order; changing only
     * one side would silently exchange the two ints.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.image);
        dest.writeString(this.text);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.url);
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public static final Parcelable.Creator<XDPImageMessage> CREATOR = new Parcelable.Creator<XDPImageMessage>() {
        @Override public XDPImageMessage createFromParcel(Parcel source) {
            XDPImageMessage xdpImageMessage = new XDPImageMessage();
            xdpImageMessage.readFromParcel(source);
            return xdpImageMessage;
        }

        @Override public XDPImageMessage[] newArray(int size) {
            return new XDPImageMessage[size];
        }
    };
}
