/*
 * Notice that a red packet was claimed, carrying the sender, the receiver, the packet type and
 * whether the packet is fully claimed. The viewer-relative text comes from
 * getConversationStr(conversationType, uid), which falls back to getReceiveStr; the no-argument
 * form returns a fixed label. Parcel fields follow the base fields in a fixed order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ReceiveRedPacketMessage extends MessageContent {

    @SerializedName("send_uid")
    private long sendUid;       //送出uid
    @SerializedName("send_nickname")
    private String sendNickname;//送出昵称
    @SerializedName("receive_uid")
    private long receiveUid;    //领取uid
    @SerializedName("receive_nickname")
    private String receiveNickname;//领取昵称
    @SerializedName("packet_type")
    private String packetType;  //红包类型
    /**
     * 1 means fully claimed; only the value 1 is tested below.
     */
    @SerializedName("is_finish")
    private int isFinish;       //是否领完

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getType() {
        return "receive_red_packet";
    }

    @Override
    public String getConversationStr() {
        return "[收到红包消息]";
    }

    public String getConversationStr(int conversationType, long uid) {
        // The fully-claimed notice applies only for conversation types 1 or 2 with isFinish equal
        // to 1, and only when the viewer is the sender; every other case falls through to the
        // claim line. For example, type 3 with isFinish 1 still returns the claim line.
        boolean isGroupFinish = (conversationType == 1 || conversationType == 2) && isFinish == 1;
        if (uid == sendUid && isGroupFinish) {
            return  "你的红包被领完啦";
        } else {
            return getReceiveStr(uid);
        }
    }

    public String getReceiveStr(long uid) {
        // The first slot is "you" when the viewer claimed the packet, else the receiver's
        // nickname. The second slot is "self" when the viewer both sent and claimed it, "you" when
        // the viewer only sent it, else the sender's nickname. For example, viewer 5, sender 5 and
        // receiver 7 gives the receiver's name followed by "you".
        return String.format("%s领取了%s的红包", receiveUid == uid ? "你" : receiveNickname, sendUid == uid ? receiveUid == uid ? "自己" : "你" : sendNickname);
    }

    public long getSendUid() {
        return sendUid;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public String getReceiveNickname() {
        return receiveNickname;
    }

    public String getPacketType() {
        return packetType;
    }

    public int getIsFinish() {
        return isFinish;
    }

    @Override
    public String toString() {
        return "ReceiveRedPacketMessage{" +
            "sendUid=" + sendUid +
            ", sendNickname='" + sendNickname + '\'' +
            ", receiveUid=" + receiveUid +
            ", receiveNickname='" + receiveNickname + '\'' +
            ", packetType='" + packetType + '\'' +
            ", isFinish=" + isFinish +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first; readFromParcel must read these six fields in this same
        // order.
        super.writeToParcel(dest, flags);

        dest.writeLong(this.sendUid);
        dest.writeString(this.sendNickname);
        dest.writeLong(this.receiveUid);
        dest.writeString(this.receiveNickname);
        dest.writeString(this.packetType);
        dest.writeInt(this.isFinish);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);

        this.sendUid = source.readLong();
        this.sendNickname = source.readString();
        this.receiveUid = source.readLong();
        this.receiveNickname = source.readString();
        this.packetType = source.readString();
        this.isFinish = source.readInt();
    }

    public static final Creator<ReceiveRedPacketMessage> CREATOR = new Creator<ReceiveRedPacketMessage>() {
        @Override
        public ReceiveRedPacketMessage createFromParcel(Parcel source) {
            ReceiveRedPacketMessage receiveRedPacketMessage = new ReceiveRedPacketMessage();
            receiveRedPacketMessage.readFromParcel(source);
            return receiveRedPacketMessage;
        }

        @Override
        public ReceiveRedPacketMessage[] newArray(int size) {
            return new ReceiveRedPacketMessage[size];
        }
    };
}
