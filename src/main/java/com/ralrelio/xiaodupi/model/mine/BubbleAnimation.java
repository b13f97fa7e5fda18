/*
 * Describes a bubble animation: the enchor value, offsets, size, an image, an image zip, an image
 * count and a duration, as received from JSON through Gson. Parcelable support writes seven ints
 * and two strings in a fixed order, and both the protected constructor and readFromParcel read
 * them back in that order. Any added field must be written and read at the same position in all
 * three methods, because parcel reads are positional and a mismatch shifts every later value.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BubbleAnimation implements Parcelable {

    /**
     * Read from the JSON key enchor, with that same spelling.
     */
    @SerializedName(value = "enchor")
    private int enchor;
    @SerializedName(value = "offset_x")
    private int offsetX;
    @SerializedName(value = "offset_y")
    private int offsetY;
    /**
     * Unlike in BackgroundAnimation, size and offsets are ints here, so Gson fails on a
     * non-numeric JSON value for them.
     */
    @SerializedName(value = "width")
    private int width;
    @SerializedName(value = "height")
    private int height;
    @SerializedName(value = "image")
    private String imageUrl;
    @SerializedName(value = "image_zip")
    private String imageZip;
    @SerializedName(value = "image_count")
    private int imageCount;
    @SerializedName(value = "duration")
    private int duration;

    /**
     * Order: enchor, offsetX, offsetY, width, height, imageUrl, imageZip, imageCount, duration,
     * which matches writeToParcel.
     */
    protected BubbleAnimation(Parcel in) {
        enchor = in.readInt();
        offsetX = in.readInt();
        offsetY = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imageUrl = in.readString();
        imageZip = in.readString();
        imageCount = in.readInt();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites all nine fields of this instance from the parcel, starting at its current
     * position and in writeToParcel's order.
     */
    public void readFromParcel(Parcel dest) {
        enchor = dest.readInt();
        offsetX = dest.readInt();
        offsetY = dest.readInt();
        width = dest.readInt();
        height = dest.readInt();
        imageUrl = dest.readString();
        imageZip = dest.readString();
        imageCount = dest.readInt();
        duration = dest.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enchor);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imageUrl);
        dest.writeString(imageZip);
        dest.writeInt(imageCount);
        dest.writeInt(duration);
    }

    /**
     * createFromParcel builds through the protected constructor; newArray returns an array of
     * nulls.
     */
    public static final Creator<BubbleAnimation> CREATOR = new Creator<BubbleAnimation>() {
        @Override
        public BubbleAnimation createFromParcel(Parcel in) {
            return new BubbleAnimation(in);
        }

        @Override
        public BubbleAnimation[] newArray(int size) {
            return new BubbleAnimation[size];
        }
    };

    public int getEnchor() {
        return enchor;
    }

    public void setEnchor(int enchor) {
        this.enchor = enchor;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageZip() {
        return imageZip;
    }

    public void setImageZip(String imageZip) {
        this.imageZip = imageZip;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
