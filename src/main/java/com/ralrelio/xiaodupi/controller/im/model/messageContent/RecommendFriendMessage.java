/*
 * Card recommending a user. obtain fills the name, uid, gender, VIP level, avatar, avatar border,
 * birthday and moderation status through setContent. An empty avatar is replaced by the built-in
 * default, both when the card is built and lazily in getImage, so cards parsed from JSON or read
 * from a parcel also show the default. prepareContent is empty, and the parcel carries the seven
 * content fields after the base fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RecommendFriendMessage extends MessageContent {

    @SerializedName("name") private String name;						// 昵称
    @SerializedName("uid") private long uid;                   		// uid
    @SerializedName("xdp_gender") private int xdpGender;         		// 性别
    @SerializedName("vip_level") private int vipLevel;					// vip等级
    @SerializedName("image") private String image;						// 头像
    @SerializedName("avatar_border") private String avatarBorder;		// 头像挂件
    @SerializedName("birthday") private String birthday;

    /**
     * This field is not parcelled; each instance, including those made by CREATOR, gets it from
     * this initializer.
     */
    private String defaultAvatarUrl = "http://www.app.example/css/share/user_default.png";

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getType() {
        return "recommend_friend";
    }

    /**
     * nikeName ends up in the name field; illegalStatus goes through the base setter, which does
     * not refresh rawContent.
     */
    public static RecommendFriendMessage obtain(String nikeName,
                                                long uid,
                                                int xdpGender,
                                                int vipLevel,
                                                String image,
                                                String avatarBorder,
                                                String birthday, int illegalStatus) {
        RecommendFriendMessage recommendFriendMessage = new RecommendFriendMessage();

        recommendFriendMessage.setContent(nikeName, uid, xdpGender, vipLevel, image, avatarBorder, birthday, illegalStatus);

        return recommendFriendMessage;
    }

    private void setContent(String nikeName, long uid, int xdpGender, int vipLevel, String image, String avatarBorder, String birthday, int illegalStatus) {
        this.name = nikeName;
        this.uid = uid;
        this.xdpGender = xdpGender;
        this.vipLevel = vipLevel;
        this.image = image;
        // TextUtils.isEmpty is true for both null and an empty string, so either one triggers the
        // default.
        if (TextUtils.isEmpty(this.image)) {
            this.image = defaultAvatarUrl;
        }
        this.avatarBorder = avatarBorder;
        this.birthday = birthday;
        this.setIllegalStatus(illegalStatus);
    }

    @Override
    public String getConversationStr() {
        return "[推荐好友]呐，就是这个人～";
    }

    public String getName() {
        return name;
    }

    public long getUid() {
        return uid;
    }

    public int getXdpGender() {
        return xdpGender;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String  getImage() {
        // The default is written back into the field, so a later writeToParcel carries the default
        // rather than the empty value.
        if (TextUtils.isEmpty(image)) {
            image = defaultAvatarUrl;
        }
        return image;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public String getBirthday() {
        return birthday;
    }

    @Override
    public String toString() {
        return "RecommendFriendMessage{" +
                "name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", xdpGender=" + xdpGender +
                ", vipLevel=" + vipLevel +
                ", image='" + image + '\'' +
                ", avatarBorder='" + avatarBorder + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }

    /**
     * Parcelable interface
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first; image is written as currently stored, so it may still be
        // null or empty if getImage was never called.
        super.writeToParcel(dest, flags);

        dest.writeString(this.name);
        dest.writeLong(this.uid);
        dest.writeInt(this.xdpGender);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.image);
        dest.writeString(this.avatarBorder);
        dest.writeString(this.birthday);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // This reads the seven fields in write order; a null image read here is replaced only when
        // getImage is next called.
        super.readFromParcel(source);

        this.name = source.readString();
        this.uid = source.readLong();
        this.xdpGender = source.readInt();
        this.vipLevel = source.readInt();
        this.image = source.readString();
        this.avatarBorder = source.readString();
        this.birthday = source.readString();
    }

    public static final Parcelable.Creator<RecommendFriendMessage> CREATOR = new Parcelable.Creator<RecommendFriendMessage>() {
        public final RecommendFriendMessage createFromParcel(Parcel source) {
            // Creating the instance sets defaultAvatarUrl before readFromParcel fills the
            // remaining fields.
            RecommendFriendMessage message = new RecommendFriendMessage();
            message.readFromParcel(source);
            return message;
        }
        public final RecommendFriendMessage[] newArray(int size) {
            return new RecommendFriendMessage[size];
        }
    };
}
