/*
 * Holds who a message mentions: either everyone or a list of user ids, tagged by one of the
 * MentionedType constants. Gson fills the two fields from the keys uids and mentioned_type, obtain
 * builds an instance in code, and the Parcelable methods let an instance be passed through an
 * Android Parcel.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 消息的 @ 信息内容
 */
public class MentionedInfo implements Parcelable {
    @SerializedName(value = "uids")
    public List<Long> uids;

    /*
    @MentionedType.MENTIONED_TYPE_ALL ：@ 全部人
    @MentionedType.MENTIONED_TYPE_USERS ：@ 指定人
     */
    @SerializedName(value = "mentioned_type")
    public int mentionedType;

    /**
     * 获取 @ 信息的 Info
     *
     * @param mentionedType @ 的类型
     * @param uids          @有哪些人
     * @return MentionedInfo 的一个实例对象
     */
    public static MentionedInfo obtain(int mentionedType, List<Long> uids) {
        // The list reference is stored as given, so a caller that changes the list afterwards also
        // changes this object's uids.
        MentionedInfo mentionedInfo = new MentionedInfo();
        mentionedInfo.setMentionedType(mentionedType);
        mentionedInfo.setUids(uids);
        return mentionedInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes, the int type first and then the list; changing
     * one side without the other shifts every later read.
     */
    public void readFromParcel(Parcel source) {
        mentionedType = source.readInt();
        uids = source.readArrayList(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mentionedType);
        dest.writeList(uids);
    }

    public static final Parcelable.Creator<MentionedInfo> CREATOR = new Parcelable.Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            MentionedInfo mentionedInfo = new MentionedInfo();
            mentionedInfo.readFromParcel(source);
            return mentionedInfo;
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };

    /**
     * Holds only the constants for mentionedType; being abstract, it cannot be instantiated
     * directly.
     */
    public abstract static class MentionedType {
        public static final int MENTIONED_TYPE_ALL = 0;
        public static final int MENTIONED_TYPE_USERS = 1;
    }

    public int getMentionedType() {
        return mentionedType;
    }

    public void setMentionedType(int type) {
        this.mentionedType = type;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
