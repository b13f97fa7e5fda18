/*
 * Holds one red-packet receive record. Gson fills it from snake_case JSON keys through the
 * SerializedName annotations, and it can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position. That order is id, packetId, receiveUid, receiveGold, isLucky,
 * createDatetime, then userInfo. Every scalar value, including the gold amount and the lucky flag,
 * stays a string exactly as received.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

public class RedPacketReceiveData extends IModel implements Parcelable{
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "packet_id")
    private String packetId;
    @SerializedName(value = "receive_uid")
    private String receiveUid;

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

    public String getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Gson matches fields by annotation, not by where they are declared, so placing these after
     * the accessors has no effect on parsing. Parcel order is set separately in writeToParcel.
     */
    @SerializedName(value = "receive_gold")
    private String receiveGold;
    @SerializedName(value = "is_lucky")
    private String isLucky;
    @SerializedName(value = "create_datetime")
    private String createDatetime;

    @SerializedName(value = "user_info")
    private UserInfo userInfo;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.packetId);
        dest.writeString(this.receiveUid);
        dest.writeString(this.receiveGold);
        dest.writeString(this.isLucky);
        dest.writeString(this.createDatetime);
        // userInfo is written as a nested Parcelable, so UserInfo must itself implement
        // Parcelable. The reading constructor needs UserInfo's class loader to rebuild it.
        dest.writeParcelable(this.userInfo, flags);
    }

    /**
     * No-argument constructor, used by Gson and by callers that build an instance by hand.
     */
    public RedPacketReceiveData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must be added at the same
     * position in both methods, or every later field is read into the wrong slot.
     */
    protected RedPacketReceiveData(Parcel in) {
        this.id = in.readString();
        this.packetId = in.readString();
        this.receiveUid = in.readString();
        this.receiveGold = in.readString();
        this.isLucky = in.readString();
        this.createDatetime = in.readString();
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel. newArray supplies
     * correctly typed arrays when a list of these is unparcelled.
     */
    public static final Creator<RedPacketReceiveData> CREATOR = new Creator<RedPacketReceiveData>() {
        @Override
        public RedPacketReceiveData createFromParcel(Parcel source) {
            return new RedPacketReceiveData(source);
        }

        @Override
        public RedPacketReceiveData[] newArray(int size) {
            return new RedPacketReceiveData[size];
        }
    };
}
