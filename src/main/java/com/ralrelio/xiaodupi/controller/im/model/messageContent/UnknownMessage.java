/*
 * Fallback message typed "unknown" that carries no fields of its own, so parcelling only moves the
 * superclass state. Its preview is a fixed text asking the user to upgrade, and it always reports
 * itself as preprocessed.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未知消息
 */
public class UnknownMessage extends MessageContent {

    @Override public String getType() {
        return "unknown";
    }

    @Override public String getConversationStr() {
        return "请小主升级到最新版本查看哦~";
    }

    @Override public void prepareContent() {

    }

    @Override public boolean isPreprocessed() {
        return true;
    }

    /**
     * Rebuilds through the inherited readFromParcel, since this class adds nothing to read.
     */
    public static final Parcelable.Creator<UnknownMessage> CREATOR = new Parcelable.Creator<UnknownMessage>() {
        @Override public UnknownMessage createFromParcel(Parcel source) {
            UnknownMessage unknownMessage = new UnknownMessage();
            unknownMessage.readFromParcel(source);
            return unknownMessage;
        }

        @Override public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };
}
