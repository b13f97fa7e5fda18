/*
 * Custom emoticon message that extends the general emotion message with a file type. obtain copies
 * every value it needs from a stored custom emoticon entity. Parceling writes the parent's fields
 * first and then fileType. The preview text and the read handling both depend on the name and the
 * voice URL held by the parent.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

import com.google.gson.annotations.SerializedName;

public class CustomEmotionMessage extends EmotionMessage {
    /**
     * Stored under the JSON key "type"; it holds the emoticon's file type, not the message type
     * that getType returns.
     */
    @SerializedName(value = "type")
    private String fileType;

    /**
     * Copies fourteen values from the entity, mapping getFileName to the file and getId to the
     * user emotion id; the entity must be non-null.
     */
    public static CustomEmotionMessage obtain(CustomEmoticonEntity customEmoticonEntity) {
        CustomEmotionMessage message = new CustomEmotionMessage();
        message.setName(customEmoticonEntity.getName());
        message.setHost(customEmoticonEntity.getHost());
        message.setPath(customEmoticonEntity.getPath());
        message.setFile(customEmoticonEntity.getFileName());
        message.setFileType(customEmoticonEntity.getType());
        message.setHeight(customEmoticonEntity.getHeight());
        message.setWidth(customEmoticonEntity.getWidth());
        message.setStoreId(customEmoticonEntity.getStoreId());
        message.setPrice(customEmoticonEntity.getPrice());
        message.setStoreUid(customEmoticonEntity.getStoreUid());
        message.setVoiceUrl(customEmoticonEntity.getVoiceUrl());
        message.setDuration(customEmoticonEntity.getDuration());
        message.setUserEmotionId(customEmoticonEntity.getId());
        message.setIllegalStatus(customEmoticonEntity.getIllegalStatus());
        return message;
    }

    @Override
    public String getType() {
        return "custom_expression";
    }

    public static final Creator<CustomEmotionMessage> CREATOR = new Creator<CustomEmotionMessage>() {
        @Override
        public CustomEmotionMessage createFromParcel(Parcel source) {
            CustomEmotionMessage message = new CustomEmotionMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public CustomEmotionMessage[] newArray(int size) {
            return new CustomEmotionMessage[size];
        }
    };

    /**
     * fileType is read after everything the parent reads, matching writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        fileType = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileType);
    }

    /**
     * Example: the name "smile" gives "[smile]", and a null or empty name gives "[表情]".
     */
    @Override
    public String getConversationStr() {
        return TextUtils.isEmpty(getName()) ? "[表情]" : "[" + getName() + "]";
    }

    @Override
    public void prepareContent() {

    }

    /**
     * True only when the voice URL is null or empty; an emoticon that has a voice clip returns
     * false.
     */
    @Override
    public boolean isDirectSetReadMessage() {
        return TextUtils.isEmpty(getVoiceUrl());
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
