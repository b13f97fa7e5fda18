/*
 * One board entry with its signers, read by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes the content and then the user list, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a board in a post or a message: its text and the users who signed it.
 */
public class PhotoBoardInfo implements Parcelable {

    @SerializedName("content")
    private String content;

    @SerializedName("user_list")
    private List<UserInfo> userList;

    /**
     * No-argument constructor for Gson and for building an entry through the setters.
     */
    public PhotoBoardInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // Each UserInfo is written through its own Parcelable code, and a null list is written as
        // a null marker.
        dest.writeTypedList(this.userList);
    }

    protected PhotoBoardInfo(Parcel in) {
        this.content = in.readString();
        // UserInfo.CREATOR rebuilds each user; a list written as null comes back as null, not as
        // an empty list.
        this.userList = in.createTypedArrayList(UserInfo.CREATOR);
    }

    public static final Creator<PhotoBoardInfo> CREATOR = new Creator<PhotoBoardInfo>() {
        @Override
        public PhotoBoardInfo createFromParcel(Parcel source) {
            return new PhotoBoardInfo(source);
        }

        @Override
        public PhotoBoardInfo[] newArray(int size) {
            return new PhotoBoardInfo[size];
        }
    };
}
