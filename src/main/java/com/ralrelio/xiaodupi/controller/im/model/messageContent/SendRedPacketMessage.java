/*
 * Models a red-packet message typed "send_red_packet" holding the packet id, sender uid, packet
 * type and a received flag. obtain fills the first three and leaves the flag false, and
 * setReceived changes it afterwards. The parcel methods write superclass state first and then the
 * four fields, and CREATOR rebuilds instances by calling readFromParcel on a fresh object.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendRedPacketMessage extends MessageContent {

    @SerializedName("packet_id")
    private long packetId;
    @SerializedName("send_uid")
    private long sendUid;
    @SerializedName("packet_type")
    private String packetType;

    /**
     * Not touched by obtain, so a new message starts as false until setReceived, Gson or a parcel
     * read sets it.
     */
    @SerializedName("is_received")
    private boolean isReceived;

    public static final Parcelable.Creator<SendRedPacketMessage> CREATOR = new Parcelable.Creator<SendRedPacketMessage>() {
        @Override public SendRedPacketMessage createFromParcel(Parcel source) {
            SendRedPacketMessage message = new SendRedPacketMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override public SendRedPacketMessage[] newArray(int size) {
            return new SendRedPacketMessage[size];
        }
    };

    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.packetId = source.readLong();
        this.sendUid = source.readLong();
        this.packetType = source.readString();
        // The flag travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.isReceived = source.readByte() != 0;
    }

    /**
     * Order is long packetId, long sendUid, string packetType, byte flag; readFromParcel mirrors
     * it exactly, so a new field has to go at the same position in both methods.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.packetId);
        dest.writeLong(this.sendUid);
        dest.writeString(this.packetType);
        dest.writeByte((byte) (this.isReceived ? 1 : 0));
    }

    @Override public void prepareContent() {
    }

    @Override public boolean isPreprocessed() {
        return true;
    }

    @Override public String getType() {
        return "send_red_packet";
    }

    public static SendRedPacketMessage obtain(long packetId, long sendUid, String packetType) {
        SendRedPacketMessage sendRedPacketMessage = new SendRedPacketMessage();
        sendRedPacketMessage.setContent(packetId, sendUid, packetType);
        return sendRedPacketMessage;
    }

    private void setContent(long packetId, long sendUid, String packetType) {
        this.packetId = packetId;
        this.sendUid = sendUid;
        this.packetType = packetType;
    }

    /**
     * Offers a second fixed preview alongside getConversationStr; the two return different texts,
     * and nothing in this class chooses between them.
     */
    public String getMineConversationStr() {
        return "[收到了一个肚皮红包]";
    }

    @Override public String getConversationStr() {
        return "[发出了一个肚皮红包]";
    }

    public long getPacketId() {
        return packetId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public String getPacketType() {
        return packetType;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    @Override public String toString() {
        return "SendRedPacketMessage{" +
                "packetId=" + packetId +
                ", sendUid=" + sendUid +
                ", packetType='" + packetType + '\'' +
                ", isReceived=" + isReceived +
                '}';
    }
}
