/*
 * One member of a DPDiscussion, built from a DiscussionUser record or a Parcel, and carrying only
 * uid and nickname either way. The not-disturb flag can be filled only by Gson, since no
 * constructor or setter touches it. The transient friend profile is attached afterwards through
 * setFriend.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;

import com.google.gson.annotations.SerializedName;

/**
 * 群成员
 */
public class DPDiscussionUser implements Parcelable {

    /**
     * DPDiscussion.readFromParcel passes this creator to readTypedList to restore each member.
     */
    public static final Creator<DPDiscussionUser> CREATOR = new Creator<DPDiscussionUser>() {
        @Override
        public DPDiscussionUser createFromParcel(Parcel source) {
            DPDiscussionUser member = new DPDiscussionUser();
            member.readFromParcel(source);
            return member;
        }

        @Override
        public DPDiscussionUser[] newArray(int size) {
            return new DPDiscussionUser[size];
        }
    };

    @SerializedName(value = "uid")
    private long uid;

    @SerializedName(value = "nickname")
    private String nickname;

    @SerializedName(value = "is_not_disturb")
    private boolean isNotDisturb;       //消息免打扰

    /**
     * Transient and not parcelled, so it is null until setFriend is called.
     */
    private transient DPFriend friend;


    private DPDiscussionUser() {

    }

    /**
     * Package-private, so only code in this package builds members from stored records.
     */
    DPDiscussionUser(DiscussionUser member) {
        this.uid = member.getUserId();
        this.nickname = member.getNickName();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads a long then a string, mirroring writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nickname);

    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public DPFriend getFriend() {
        return friend;
    }

    public void setFriend(DPFriend friend) {
        this.friend = friend;
    }

    public boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    @Override
    public String toString() {
        // Leaves out isNotDisturb.
        return "DPDiscussionUser{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", friend=" + friend +
                '}';
    }
}
