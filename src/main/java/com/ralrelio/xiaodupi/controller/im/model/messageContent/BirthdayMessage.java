/*
 * Birthday notice payload holding three string fields that come from JSON through the annotations
 * and travel between components as a Parcelable. There are no setters, so the values arrive
 * through deserialization or parceling and are read through the getters.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class BirthdayMessage extends MessageContent {
    public static final Creator<BirthdayMessage> CREATOR = new Creator<BirthdayMessage>() {
        @Override
        public BirthdayMessage createFromParcel(Parcel source) {
            BirthdayMessage birthdayMessage = new BirthdayMessage();
            birthdayMessage.readFromParcel(source);
            return birthdayMessage;
        }

        @Override
        public BirthdayMessage[] newArray(int size) {
            return new BirthdayMessage[size];
        }
    };
    @SerializedName(value = "birthday")
    private String birthday;
    @SerializedName(value = "birthday_uid")
    private String birthday_uid;
    /**
     * Lunar-calendar flag kept as a String, exactly as received, not parsed into a boolean.
     */
    @SerializedName(value = "is_lunar")
    private String isLunar;

    @Override
    public String getConversationStr() {
        return "[好友生日]今天有人过生日哦";
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public String getType() {
        return "birthday";
    }

    /**
     * After the superclass state the order is birthday, birthday_uid, isLunar, the same as
     * writeToParcel. All three are strings, so a mismatch would not fail; it would silently swap
     * values.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        birthday = source.readString();
        birthday_uid = source.readString();
        isLunar = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(birthday);
        dest.writeString(birthday_uid);
        dest.writeString(isLunar);
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday_uid() {
        return birthday_uid;
    }

    public String getIsLunar() {
        return isLunar;
    }
}
