/*
 * Extends the emotion message with an optional caption. The caption feeds the conversation preview
 * and is appended to the Parcel after everything EmotionMessage writes. obtain builds outgoing
 * messages: it always sets the file, caption, height and width, and falls back to a built-in host
 * when no CDN server is given. It applies the voice URL, duration and path only when they are
 * non-empty. Whether the message can be marked read directly depends on that voice URL.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GifMessage extends EmotionMessage {
    public static final Parcelable.Creator<GifMessage> CREATOR = new Parcelable.Creator<GifMessage>() {
        @Override
        public GifMessage createFromParcel(Parcel source) {
            GifMessage gifMessage = new GifMessage();
            gifMessage.readFromParcel(source);
            return gifMessage;
        }

        @Override
        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    };
    @SerializedName("text")
    private String text;

    @Override
    public String getType() {
        return "gif";
    }

    public static GifMessage obtain(String gifUrl, String text, String cdnServer, String path, int height, int width, String voiceUrl, String duration) {
        GifMessage emotionMessage = new GifMessage();
        emotionMessage.setFile(gifUrl);
        emotionMessage.setText(text);
        emotionMessage.setHeight(height);
        emotionMessage.setWidth(width);
        // A null or empty cdnServer falls back to the built-in host, so this factory always sets a
        // host.
        if (!TextUtils.isEmpty(cdnServer)) {
            emotionMessage.setHost(cdnServer);
        } else {
            emotionMessage.setHost("http://imagecdn.example");
        }
        // The duration is stored only together with a voice URL; a duration passed without one is
        // dropped.
        if (!TextUtils.isEmpty(voiceUrl)) {
            emotionMessage.setVoiceUrl(voiceUrl);
            emotionMessage.setDuration(duration);
        }
        if (!TextUtils.isEmpty(path)) {
            emotionMessage.setPath(path);
        }
        return emotionMessage;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        text = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    @Override
    public String getConversationStr() {
        // For example, the text "smile" gives "[smile]", while a null or empty text gives the
        // fixed animated-emoji label.
        if (!TextUtils.isEmpty(text)) {
            return "[" + text + "]";
        } else {
            return "[动画表情]";
        }
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isDirectSetReadMessage() {
        return TextUtils.isEmpty(getVoiceUrl());
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
