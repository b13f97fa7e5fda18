/*
 * Describes a bubble animation: an enchor value, x and y offsets, a size, an image URL or a zipped
 * image set with its frame count, and a duration. Gson maps the JSON keys onto the fields, and the
 * Parcelable methods copy the fields to and from a Parcel. Ints and strings are mixed, so
 * writeToParcel, the Parcel constructor and readFromParcel must keep the same nine-field order. If
 * one is reordered without the others, values land in the wrong fields or int and string slots are
 * mixed up.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BubbleAnimation implements Parcelable {

    @SerializedName(value = "enchor")
    private int enchor;
    @SerializedName(value = "offset_x")
    private int offsetX;
    @SerializedName(value = "offset_y")
    private int offsetY;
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
     * Called only by CREATOR. It mirrors writeToParcel: five ints, then two strings, then two
     * ints.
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
     * Refills an existing instance in place from the parcel's current read position. Its order
     * must match writeToParcel field for field.
     */
    public void readFromParcel(Parcel parcel) {
        enchor = parcel.readInt();
        offsetX = parcel.readInt();
        offsetY = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        imageUrl = parcel.readString();
        imageZip = parcel.readString();
        imageCount = parcel.readInt();
        duration = parcel.readInt();
    }

    /**
     * flags is not used. Fields are written as five ints, two strings, then two ints, and both
     * read paths depend on this order.
     */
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
     * Lets Android rebuild BubbleAnimation objects and arrays from a Parcel through the protected
     * constructor.
     */
    public final static Creator<BubbleAnimation> CREATOR = new Creator<BubbleAnimation>() {
        @Override
        public final BubbleAnimation createFromParcel(Parcel source) {
            return new BubbleAnimation(source);
        }

        @Override
        public final BubbleAnimation[] newArray(int size) {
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
