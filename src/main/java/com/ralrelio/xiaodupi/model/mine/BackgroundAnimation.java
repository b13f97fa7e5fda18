/*
 * Describes a background animation: a zip location plus size, offset and level, all kept as
 * strings exactly as received. Gson fills it from JSON through the annotated names, and Parcelable
 * lets it pass between Android components. The parcel layout is six strings in a fixed order, and
 * the protected constructor, readFromParcel and writeToParcel must all keep that same order, or
 * the fields come back swapped on the reading side.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BackgroundAnimation implements Parcelable {

    /**
     * Holds the value found under the JSON key zip.
     */
    @SerializedName(value = "zip")
    private String zipUrl;

    /**
     * Dimensions and offsets are stored as strings, so any numeric use needs a parse first.
     */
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
     * Reads in write order: zipUrl, width, height, offsetX, offsetY, level.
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
        // No file descriptors are written, so no content flags are reported.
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
     * Framework entry point for unparcelling. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<BackgroundAnimation> CREATOR = new Creator<BackgroundAnimation>() {
        @Override
        public BackgroundAnimation createFromParcel(Parcel in) {
            return new BackgroundAnimation(in);
        }

        @Override
        public BackgroundAnimation[] newArray(int size) {
            return new BackgroundAnimation[size];
        }
    };

    /**
     * Overwrites this instance from a parcel using the same order as writeToParcel. The parcel
     * position must be at the start of this object's data.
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
