/*
 * Holds a comment text with two PhotoUserInfo values, read from the user_info and to_user_info
 * keys, and can be built from JSON or from its parts. It is sent between Android components as a
 * Parcelable, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PhotoComment implements Parcelable {

    public static final Creator<PhotoComment> CREATOR = new Creator<PhotoComment>()
    {
        @Override
        public PhotoComment createFromParcel(Parcel source)
        {
            // Reads fields back in the exact order writeToParcel wrote them: comment, then
            // photoUserInfo, then photoToUserInfo; swapping either side would mix up the two
            // users.
            PhotoComment data = new PhotoComment();

            data.comment = source.readString();
            // The class loader lets the nested Parcelable be rebuilt, and a user written as null
            // comes back as null.
            data.photoUserInfo = source.readParcelable(PhotoUserInfo.class.getClassLoader());
            data.photoToUserInfo = source.readParcelable(PhotoUserInfo.class.getClassLoader());

            return data;
        }

        @Override
        public PhotoComment[] newArray(int size)
        {
            return new PhotoComment[size];
        }
    };
    public String comment;
    public PhotoUserInfo photoUserInfo;
    public PhotoUserInfo photoToUserInfo;

    public PhotoComment()
    {

    }

    public PhotoComment(String comment, PhotoUserInfo photoUserInfo, PhotoUserInfo photoToUserInfo)
    {
        this.comment = comment;
        this.photoUserInfo = photoUserInfo;
        this.photoToUserInfo = photoToUserInfo;
    }

    public PhotoComment(JSONObject json) {
        // optString gives an empty string for a missing key, so comment is not null after this
        // constructor.
        comment = json.optString("comment");
        JSONObject userInfoJson = json.optJSONObject("user_info");
        // Either user stays null when its key is missing or its value is not a JSON object, so
        // readers must check before use.
        if (userInfoJson != null) {
            photoUserInfo = new PhotoUserInfo(userInfoJson);
        }
        JSONObject toUserInfoJson = json.optJSONObject("to_user_info");
        if (toUserInfoJson != null) {
            photoToUserInfo = new PhotoUserInfo(toUserInfoJson);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(comment);
        dest.writeParcelable(photoUserInfo, flags);
        dest.writeParcelable(photoToUserInfo, flags);
    }

    @Override
    public String toString() {
        return "PhotoComment{" +
                "comment='" + comment + '\'' +
                ", photoUserInfo=" + photoUserInfo +
                ", photoUserInfo=" + photoToUserInfo +
                '}';
    }
}
