/*
 * Gson-mapped record of one red-packet receive. It uses the same id, packet, receiver, gold and
 * time keys as RedPacketReceiveData, but has no lucky flag, no user info and no Parcelable
 * support. Every field is a string copied as received, and toString prints all five for logging.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.google.gson.annotations.SerializedName;

public class UserReceiveInfo {
    /**
     * Field names differ from the JSON keys; the annotations, not the names, decide the mapping.
     */
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "packet_id")
    private String packetId;
    @SerializedName(value = "receive_uid")
    private String receiveUid;
    @SerializedName(value = "receive_gold")
    private String receiveGold;
    @SerializedName(value = "create_datetime")
    private String createDatetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(String receiveGold) {
        this.receiveGold = receiveGold;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    /**
     * A null field is printed as the text null inside the quotes, because string concatenation
     * turns null into that word.
     */
    @Override
    public String toString() {
        return "UserReceiveInfo{" +
                "id='" + id + '\'' +
                ", packetId='" + packetId + '\'' +
                ", receiveUid='" + receiveUid + '\'' +
                ", receiveGold='" + receiveGold + '\'' +
                ", createDatetime='" + createDatetime + '\'' +
                '}';
    }
}
