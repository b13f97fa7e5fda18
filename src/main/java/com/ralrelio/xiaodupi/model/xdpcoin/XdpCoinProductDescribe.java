/*
 * One description image of a coin-mall product, with its width and height. Gson reads it, and as a
 * Parcelable it can be passed between Android components, for example inside a product's describes
 * list.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城商品介绍图: one image with its size
 */
public class XdpCoinProductDescribe implements Parcelable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads url, width and height in this same order, so both sides
        // must change together.
        dest.writeString(this.imageUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Protected, so outside code gets instances through CREATOR or Gson.
     */
    protected XdpCoinProductDescribe(Parcel in) {
        this.imageUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<XdpCoinProductDescribe> CREATOR = new Creator<XdpCoinProductDescribe>() {
        @Override
        public XdpCoinProductDescribe createFromParcel(Parcel source) {
            return new XdpCoinProductDescribe(source);
        }

        @Override
        public XdpCoinProductDescribe[] newArray(int size) {
            return new XdpCoinProductDescribe[size];
        }
    };
}
