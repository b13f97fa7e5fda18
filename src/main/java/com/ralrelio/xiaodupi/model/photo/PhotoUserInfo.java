/*
 * Minimal user reference of uid and nickname, built directly, from a JSON object or from a Parcel.
 * The Parcel path writes and reads uid before nickname, so both sides must keep that order.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PhotoUserInfo implements Parcelable {
    public String uid;
    public String nickname;

    public PhotoUserInfo() {
    }

    public PhotoUserInfo(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * optString gives an empty string rather than null when a key is missing.
     */
    public PhotoUserInfo(JSONObject json) {
        this.uid = json.optString("uid");
        this.nickname = json.optString("nickname");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
    }

    public static final Creator<PhotoUserInfo> CREATOR = new Creator<PhotoUserInfo>() {
        @Override
        public PhotoUserInfo createFromParcel(Parcel source) {
            PhotoUserInfo photoUserInfo = new PhotoUserInfo();
            photoUserInfo.uid = source.readString();
            photoUserInfo.nickname = source.readString();
            return photoUserInfo;
        }

        @Override
        public PhotoUserInfo[] newArray(int size) {
            return new PhotoUserInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PhotoUserInfo{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
