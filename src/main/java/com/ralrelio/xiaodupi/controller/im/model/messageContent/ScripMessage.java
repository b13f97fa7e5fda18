/*
 * Models a message whose type tag is "delay", carrying a scrip id, a scrip kind and a sender uid.
 * Gson fills the fields from the JSON names in the annotations, obtain builds outgoing instances,
 * and the parcel methods plus CREATOR carry it between Android components. The kind string alone
 * decides the conversation preview.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ScripMessage extends MessageContent {
    @SerializedName("message_id") private String messageId;
    @SerializedName("type") private String scripType;
    /**
     * Public and not set by obtain, so it is only filled by Gson or by readFromParcel.
     */
    @SerializedName("from_uid") public String fromUid;

    public static final String SCRIP_TYPE_MAILING = "mailing";
    public static final String SCRIP_TYPE_ARRIVED = "arrived";

    @Override public String getType() {
        return "delay";
    }

    /**
     * Fields are written after the superclass state in the order messageId, scripType, fromUid;
     * readFromParcel must read in exactly this order or values land in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.messageId);
        dest.writeString(this.scripType);
        dest.writeString(this.fromUid);
    }

    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.messageId = source.readString();
        this.scripType = source.readString();
        this.fromUid = source.readString();
    }

    @Override public void prepareContent() {

    }

    @Override public boolean isPreprocessed() {
        return true;
    }

    public static ScripMessage obtain(String scripType, String messageId){
        ScripMessage scripMessage = new ScripMessage();
        scripMessage.setContent(scripType, messageId);
        return scripMessage;
    }

    private void setContent(String scripType, String messageId) {
        this.scripType = scripType;
        this.messageId = messageId;
    }

    public String getScripType() {
        return scripType;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override public String getConversationStr() {
        // An empty or null kind skips the switch and returns the empty preview; an unrecognised
        // kind such as "sent" leaves through default and also returns "".
        if (!TextUtils.isEmpty(scripType)){
            switch (scripType){
                case SCRIP_TYPE_MAILING:
                    return "[小纸条]传出了一张小纸条";
                case SCRIP_TYPE_ARRIVED:
                    return "[小纸条]小纸条送达咯";
                default:
                    break;
            }
        }
        return "";
    }

    public static final Parcelable.Creator<ScripMessage> CREATOR = new Parcelable.Creator<ScripMessage>() {
        @Override public ScripMessage createFromParcel(Parcel source) {
            ScripMessage scripMessage = new ScripMessage();
            scripMessage.readFromParcel(source);
            return scripMessage;
        }

        @Override public ScripMessage[] newArray(int size) {
            return new ScripMessage[size];
        }
    };
}
