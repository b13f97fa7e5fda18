/*
 * Holds the placement of a zip-packaged background animation: size, x and y offsets, and a level,
 * all kept as strings. Gson fills the fields from the JSON keys named in the SerializedName
 * annotations, and the object can also be written to and rebuilt from an Android Parcel.
 * writeToParcel, the Parcel constructor and readFromParcel all handle the six strings in one
 * order. That order must stay the same in all three, or values would be read into the wrong
 * fields.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BackgroundAnimation implements Parcelable {

    @SerializedName(value = "zip")
    private String zipUrl;
    @SerializedName(value = "width")
    private String width;
    @SerializedName(value = "height")
    private String height;
    @SerializedName(value = "offset_x")
    private String offsetX;
    @SerializedName(value = "offset_y")
    private String offsetY;
    @SerializedName(value = "level")
    private String level;

    /**
     * Called only by CREATOR. It reads the strings in exactly the order writeToParcel writes them.
     */
    protected BackgroundAnimation(Parcel in) {
        zipUrl = in.readString();
        width = in.readString();
        height = in.readString();
        offsetX = in.readString();
        offsetY = in.readString();
        level = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zipUrl);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(offsetX);
        dest.writeString(offsetY);
        dest.writeString(level);
    }

    /**
     * Required by Parcelable so Android can rebuild single instances and arrays from a Parcel,
     * through the protected constructor.
     */
    public static final Creator<BackgroundAnimation> CREATOR = new Creator<BackgroundAnimation>() {
        @Override
        public final BackgroundAnimation createFromParcel(Parcel in) {
            return new BackgroundAnimation(in);
        }

        @Override
        public final BackgroundAnimation[] newArray(int size) {
            return new BackgroundAnimation[size];
        }
    };

    /**
     * Overwrites every field of an existing instance, starting at the parcel's current read
     * position. It uses the same order as writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        zipUrl = parcel.readString();
        width = parcel.readString();
        height = parcel.readString();
        offsetX = parcel.readString();
        offsetY = parcel.readString();
        level = parcel.readString();
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(String offsetX) {
        this.offsetX = offsetX;
    }

    public String getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(String offsetY) {
        this.offsetY = offsetY;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
