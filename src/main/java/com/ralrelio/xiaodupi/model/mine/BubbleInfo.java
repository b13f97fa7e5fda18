/*
 * Holds four edge values, top, bottom, left and right, as strings taken from JSON through Gson,
 * and can travel in a Parcel. Unparcelling builds an empty instance and then calls readFromParcel,
 * so that method is the only reader and must match the order used by writeToParcel.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
     * Reads top, bottom, left and right in that order, the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel dest) {
        top = dest.readString();
        bottom = dest.readString();
        left = dest.readString();
        right = dest.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(top);
        dest.writeString(bottom);
        dest.writeString(left);
        dest.writeString(right);
    }

    public static final Creator<BubbleInfo> CREATOR = new Creator<BubbleInfo>() {
        @Override
        public BubbleInfo createFromParcel(Parcel in) {
            // The implicit default constructor leaves all four fields null until readFromParcel
            // fills them.
            BubbleInfo info = new BubbleInfo();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public BubbleInfo[] newArray(int size) {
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
