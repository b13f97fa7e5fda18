/*
 * Represents a whisper text message whose single content string comes from Gson's content key,
 * from obtain, or from a Parcel. It offers two summaries: getMineConversationStr shows the actual
 * text behind the prefix, while getConversationStr hides it behind a fixed teaser.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

public class WhisperTextMessage extends MessageContent {

    @SerializedName(value = "content")
    private String content;

    public static final Parcelable.Creator<WhisperTextMessage> CREATOR = new Parcelable.Creator<WhisperTextMessage>() {
        public WhisperTextMessage createFromParcel(Parcel source) {
            WhisperTextMessage instance = new WhisperTextMessage();
            instance.readFromParcel(source);
            return instance;
        }

        public WhisperTextMessage[] newArray(int size) {
            return new WhisperTextMessage[size];
        }
    };

    public String getType() {
        return "whisper_text";
    }

    /**
     * obtain sets content through the public setContent, and setContent can still change it
     * afterwards.
     */
    public static WhisperTextMessage obtain(String content) {
        WhisperTextMessage model = new WhisperTextMessage();
        model.setContent(content);
        return model;
    }

    /**
     * Content is read right after the base fields, the same order writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.content = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    
    /**
     * Concatenates the prefix with content as it is, so a null content shows up as the text
     * "null".
     */
    public String getMineConversationStr() {
        return "[悄悄话]" + this.content;
    }

    /**
     * Never looks at content, so this summary cannot reveal the whisper text.
     */
    public String getConversationStr() {
        return "[悄悄话]嘘~偷偷地看";
    }

    public void prepareContent() {

    }

    public boolean isPreprocessed() {
        return false;
    }
}
