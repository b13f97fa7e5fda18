/*
 * Holds one red packet from a JSON response, with amounts, counts and timestamps kept as strings,
 * plus the sender's UserInfo. Gson binds the fields by their @SerializedName keys. It also
 * implements Parcelable, writing and reading the same twelve fields in one fixed order so it can
 * be passed between Android components.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

public class RedPacketInfo implements Parcelable {

    /**
     * The JSON key "id" is stored as packetId; every other field takes the name of its key.
     */
    @SerializedName("id")
    private String packetId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("gold")
    private String gold;
    @SerializedName("receive_gold")
    private String receiveGold;
    @SerializedName("num")
    private String num;
    @SerializedName("receive_num")
    private String receiveNum;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("expire_datetime")
    private String expireDatetime;
    @SerializedName("finish_datetime")
    private String finishDatetime;

    @SerializedName("type")
    private String type;
    public final static String TYPE_PRIVATE_CHAT = "private_chat";
    public final static String TYPE_DISCUSSION_CHAT = "discussion_chat";
    public final static String TYPE_ASSOCIATION_CHAT = "association_chat";

    @SerializedName("type_id")
    private String type_id;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(String receiveGold) {
        this.receiveGold = receiveGold;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getExpireDatetime() {
        return expireDatetime;
    }

    public void setExpireDatetime(String expireDatetime) {
        this.expireDatetime = expireDatetime;
    }

    public String getFinishDatetime() {
        return finishDatetime;
    }

    public void setFinishDatetime(String finishDatetime) {
        this.finishDatetime = finishDatetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packetId);
        dest.writeString(uid);
        dest.writeString(gold);
        dest.writeString(receiveGold);
        dest.writeString(num);
        dest.writeString(receiveNum);
        dest.writeString(createDatetime);
        dest.writeString(expireDatetime);
        dest.writeString(finishDatetime);
        dest.writeString(type);
        dest.writeString(type_id);
        // writeParcelable records userInfo's class name, so UserInfo must implement Parcelable for
        // the read below to rebuild it.
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * The empty constructor lets an instance be created without a parcel and filled through the
     * setters or by Gson.
     */
    public RedPacketInfo() {
    }

    /**
     * Reads in exactly the write order above; reordering either side would put values into the
     * wrong fields.
     */
    protected RedPacketInfo(Parcel in) {
        packetId = in.readString();
        uid = in.readString();
        gold = in.readString();
        receiveGold = in.readString();
        num = in.readString();
        receiveNum = in.readString();
        createDatetime = in.readString();
        expireDatetime = in.readString();
        finishDatetime = in.readString();
        type = in.readString();
        type_id = in.readString();
        // UserInfo's class loader is passed so the recorded class name can be resolved; a null
        // userInfo comes back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild packets from a parcel; newArray lets
     * arrays of packets be created.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        public RedPacketInfo createFromParcel(Parcel source) {
            return new RedPacketInfo(source);
        }

        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
