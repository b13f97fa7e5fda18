/*
 * Event message holding one text string, created from a string by obtain, read from the JSON key
 * "text" and parceled after the superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CommonEventMessage extends MessageContent {

    @SerializedName(value = "text")
    private String eventText;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(eventText);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        eventText = source.readString();
    }

    /**
     * Besides JSON and parceling, this is the only way to set the text, because setContent is
     * private.
     */
    public static CommonEventMessage obtain(String content) {
        CommonEventMessage message = new CommonEventMessage();
        message.setContent(content);
        return message;
    }


    public CommonEventMessage() {
    }

    private void setContent(String content) {
        this.eventText = content;
    }

    public String getEventText() {
        return eventText;
    }

    public static final Creator<CommonEventMessage> CREATOR = new Creator<CommonEventMessage>() {
        @Override
        public CommonEventMessage createFromParcel(Parcel source) {
            CommonEventMessage message = new CommonEventMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public CommonEventMessage[] newArray(int size) {
            return new CommonEventMessage[size];
        }
    };


    /**
     * Puts the fixed tag in front of the text: obtain("abc") gives "[小纪念]abc". String
     * concatenation appends a null text as "null".
     */
    @Override
    public String getConversationStr() {
        return "[小纪念]" + eventText;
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
        return "common_event";
    }
}
