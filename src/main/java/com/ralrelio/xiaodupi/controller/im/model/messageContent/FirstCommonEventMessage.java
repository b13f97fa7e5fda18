/*
 * Event message carrying a nickname and a list of texts, read from the JSON keys "nickname" and
 * "texts" and parceled after the superclass state. Its preview string is fixed and uses neither
 * field.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FirstCommonEventMessage extends MessageContent {

    @SerializedName(value = "texts")
    private ArrayList texts;

    @SerializedName(value = "nickname")
    private String nickName;

    /**
     * nickName is written before texts, the reverse of the field declaration order, and
     * readFromParcel reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickName);
        dest.writeList(texts);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        nickName = source.readString();
        // writeList stores each element with its type tag; the elements are read back here using
        // String's class loader.
        texts = source.readArrayList(String.class.getClassLoader());
    }

    public FirstCommonEventMessage() {
    }

    public static final Creator<FirstCommonEventMessage> CREATOR = new Creator<FirstCommonEventMessage>() {
        @Override
        public FirstCommonEventMessage createFromParcel(Parcel source) {
            FirstCommonEventMessage message = new FirstCommonEventMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public FirstCommonEventMessage[] newArray(int size) {
            return new FirstCommonEventMessage[size];
        }
    };

    @Override
    public String getConversationStr() {
        return "[小巧合]确认过眼神，加上对的人";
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
        return "first_common_event";
    }

    /**
     * Returns the stored list itself, typed as List<String>.
     */
    public List<String> getEventTexts() {
        return texts;
    }

    public String getNickName() {
        return nickName;
    }
}
