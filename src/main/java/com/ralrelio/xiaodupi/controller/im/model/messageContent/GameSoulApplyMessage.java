/*
 * Carries a request payload: an apply id and a card name, read from the "apply_id" and "card_name"
 * JSON keys. Parcel handling follows the shared pattern: CREATOR fills an empty instance through
 * readFromParcel, and the superclass data comes before applyId and then cardName in both
 * directions. The preview is a fixed label that ignores both fields. isPreprocessed returns true
 * unconditionally, so the empty prepareContent has no work to do.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameSoulApplyMessage extends MessageContent {
    public static final Parcelable.Creator<GameSoulApplyMessage> CREATOR = new Parcelable.Creator<GameSoulApplyMessage>() {
        @Override
        public GameSoulApplyMessage createFromParcel(Parcel source) {
            GameSoulApplyMessage contentMessage = new GameSoulApplyMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public GameSoulApplyMessage[] newArray(int size) {
            return new GameSoulApplyMessage[size];
        }
    };
    /**
     * This uses the same JSON key as the field in GameSoulAcceptMessage.
     */
    @SerializedName("apply_id")
    private String applyId;
    @SerializedName("card_name")
    private String cardName;

    @Override
    public String getConversationStr() {
        return "[请求缔结]";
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
        return "game_soul_apply";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        applyId = source.readString();
        cardName = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyId);
        dest.writeString(cardName);
    }

    public String getApplyId() {
        return applyId;
    }

    public String getCardName() {
        return cardName;
    }

}
