/*
 * Holds four edge values for a bubble (top, bottom, left, right) as strings, which Gson fills from
 * JSON keys of the same names. writeToParcel writes the four strings in a fixed order. CREATOR
 * rebuilds an instance by calling the implicit no-arg constructor and then readFromParcel, which
 * reads the strings in that same order.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 气泡信息
 */
public class BubbleInfo implements Parcelable {

    @SerializedName(value = "top")
    private String top;
    @SerializedName(value = "bottom")
    private String bottom;
    @SerializedName(value = "left")
    private String left;
    @SerializedName(value = "right")
    private String right;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites all four fields from the parcel's current position. Any change to this order must
     * also be made in writeToParcel, or top, bottom, left and right would swap values.
     */
    public void readFromParcel(Parcel parcel) {
        top = parcel.readString();
        bottom = parcel.readString();
        left = parcel.readString();
        right = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(top);
        dest.writeString(bottom);
        dest.writeString(left);
        dest.writeString(right);
    }

    /**
     * Creation goes through readFromParcel rather than a Parcel constructor, so readFromParcel is
     * the only place that defines the read order for this class.
     */
    public final static Creator<BubbleInfo> CREATOR = new Creator<BubbleInfo>() {
        @Override
        public final BubbleInfo createFromParcel(Parcel source) {
            BubbleInfo bubbleInfo = new BubbleInfo();
            bubbleInfo.readFromParcel(source);
            return bubbleInfo;
        }

        @Override
        public final BubbleInfo[] newArray(int size) {
            return new BubbleInfo[size];
        }
    };

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
