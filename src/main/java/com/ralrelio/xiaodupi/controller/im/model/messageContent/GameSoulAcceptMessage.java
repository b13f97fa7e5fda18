/*
 * Stands for an accepted request and carries only the id from the "apply_id" JSON key, the same
 * key GameSoulApplyMessage uses. CREATOR makes an empty instance, and readFromParcel restores the
 * superclass state and then the single string. writeToParcel writes them in that same order. The
 * preview is a fixed label, so it shows nothing about which request was accepted.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameSoulAcceptMessage extends MessageContent {
    public static final Parcelable.Creator<GameSoulAcceptMessage> CREATOR = new Parcelable.Creator<GameSoulAcceptMessage>() {
        @Override
        public GameSoulAcceptMessage createFromParcel(Parcel source) {
            GameSoulAcceptMessage contentMessage = new GameSoulAcceptMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public GameSoulAcceptMessage[] newArray(int size) {
            return new GameSoulAcceptMessage[size];
        }
    };
    @SerializedName("apply_id")
    private String applyId;

    @Override
    public String getConversationStr() {
        return "[缔结生效]";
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
        return "game_soul_accept";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        applyId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyId);
    }

    public String getApplyId() {
        return applyId;
    }
}
