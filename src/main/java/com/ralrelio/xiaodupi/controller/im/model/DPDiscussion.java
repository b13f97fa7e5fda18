/*
 * Group chat target that conversations attach to. It is built from a stored Discussion, with each
 * DiscussionUser wrapped in a DPDiscussionUser, or rebuilt from a Parcel, where members go through
 * readTypedList. As an IConversationTarget it reports type 1, VIP level 0, an empty avatar border
 * and no user lookup. The members list drives both the title count and the membership check.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 群聊
 */
public class DPDiscussion implements IConversationTarget, ImParcelable {


    /**
     * Builds an empty group through the package-private constructor, then fills it with
     * readFromParcel.
     */
    public static final Parcelable.Creator<DPDiscussion> CREATOR = new Parcelable.Creator<DPDiscussion>() {
        @Override
        public DPDiscussion createFromParcel(Parcel source) {
            DPDiscussion discussion = new DPDiscussion();
            discussion.readFromParcel(source);
            return discussion;
        }

        @Override
        public DPDiscussion[] newArray(int size) {
            return new DPDiscussion[size];
        }
    };

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "avatar_url")
    private String avatarUrl;

    @SerializedName(value = "members")
    private List<DPDiscussionUser> members;

    @SerializedName(value = "is_not_disturb")
    private boolean isNotDisturb;               //是否屏蔽群消息

    /** construct **/
    DPDiscussion() {

    }

    public DPDiscussion(Discussion discussion) {

        this.id = discussion.getDiscussionId();
        this.name = discussion.getName();
        this.avatarUrl = discussion.getAvatarUrl();

        // members is always non-null after this constructor, and empty when the record has none.
        members = new ArrayList<>();
        if (discussion.getMembers() != null){
            for (DiscussionUser member : discussion.getMembers()) {

                DPDiscussionUser cacheMember = new DPDiscussionUser(member);

                members.add(cacheMember);
            }
        }

        isNotDisturb = discussion.getIsNotDisturb();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {

        this.id = in.readString();
        this.name = in.readString();
        this.avatarUrl = in.readString();
        this.members = new ArrayList<>();
        // Fills the fresh list using DPDiscussionUser.CREATOR, so each restored member carries
        // only uid and nickname.
        in.readTypedList(this.members, DPDiscussionUser.CREATOR);
        // The flag travels as an int because writeToParcel stores it as 1 or 0.
        this.isNotDisturb = in.readInt() == 1? true: false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatarUrl);
        dest.writeTypedList(members);
        dest.writeInt(this.isNotDisturb?1:0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<DPDiscussionUser> getMembers() {
        return members;
    }

    /**
     * getConvTitle and isInDiscussion call size and iterate on this list, so it must be non-null
     * when they run.
     */
    public void setMembers(List<DPDiscussionUser> members) {
        this.members = members;
    }

    @Override
    public String getConvTitle() {
        // Example: name "Team" with three members gives "Team(3)".
        return name + "(" + String.valueOf(members.size()) + ")";
    }

    @Override
    public int getVipLevel() {
        return 0;
    }

    public void setIsNotDisturb(boolean isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    public boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    @Override
    public IMReportItem.IMReportType getReportType() {
        return IMReportItem.IMReportType.DISCUSSION;
    }

    @Override
    public String getConvName() {
        return this.name;
    }

    @Override
    public String getConvImage() {
        return this.avatarUrl;
    }

    @Override
    public String getConvAvatarBorder() {
        return "";
    }

    @Override
    public DPAssociationUser searchUserByUid(String uid) {
        // Groups do no member lookup; this always returns null.
        return null;
    }

    //判断是否在组中
    public boolean isInDiscussion(String userId){

        // Compares the decimal form of each uid: uid 42 matches "42" but not "042", and a null
        // userId never matches.
        for (DPDiscussionUser user:members) {
            if (String.valueOf(user.getUid()).equals(userId))
                return true;
        }
        return false;
    }

    @Override
    public int getConvType() {
        // getConvShowContent in DPConversation handles type 1 as a group conversation.
        return 1;
    }

    @Override
    public String toString() {
        return "DPDiscussion{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", members=" + members +
                "\', isNotDisturb=" + isNotDisturb +
                '}';
    }
}
