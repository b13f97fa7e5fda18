/*
 * Models a chat contact that can be built from a stored IM user record, a full user profile or
 * bare user info, and passed between Android components as a Parcelable. Gson fills the annotated
 * fields from the JSON keys shown. The display getters read through the nested user info and fall
 * back to empty or zero when it is null, and the nickname prefers a non-empty remark. As a
 * conversation target it always reports a private conversation, mapping title, name, image and
 * border onto those same getters.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import com.google.gson.annotations.SerializedName;

public class DPFriend implements Parcelable, IConversationTarget {
    @SerializedName("friend_uid")
    private String uid;
    @SerializedName("is_star")
    private boolean isStar;
    @SerializedName("relation")
    private int relation;
    @SerializedName("remark")
    private String remark;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("social_object")
    private String relationName;

    /**
     * Transient keeps it out of Gson, and writeToParcel skips it too, so an unparceled copy always
     * reads false. Only the User constructor and setIsFriend set it.
     */
    private transient boolean isFriend;

    /**
     * Used by CREATOR, which builds an empty instance and then fills it through readFromParcel.
     */
    private DPFriend() {
    }

    public DPFriend(IMUser imUser) {
        this.uid = imUser.getUid();
        this.isStar = imUser.isStar();
        this.relation = imUser.getRelationValue();
        this.remark = imUser.getAliasName();
        this.relationName = imUser.getRelationName();
        this.userInfo = imUser.generateUser();
    }

    public DPFriend(User user) {
        this.uid = user.userId;
        this.remark = user.remark;
        this.isFriend = user.isFriend;
        this.relation = user.relation;
        this.relationName = user.relationName;
        this.isStar = user.isFriendStar;
        this.userInfo = new UserInfo(user);
    }

    /**
     * Builds a friend with no relationship data: not starred, relation 0 and an empty remark, so
     * getNickname falls back to the user info nickname.
     */
    public DPFriend(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.isStar = false;
        this.relation = 0;
        this.remark = "";
        this.isFriend = false;
        this.relationName = userInfo.getRelationName();
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: uid, star flag, relation, remark,
     * relationName, userInfo. A change to either method must be mirrored in the other, or every
     * later field is read from the wrong slot.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readString();
        // The star flag travels as an int, 1 or 0; any value other than 1 reads back as false.
        isStar = in.readInt() == 1;
        relation = in.readInt();
        remark = in.readString();
        relationName = in.readString();
        // Passing UserInfo's class loader lets the nested parcelable's class be found while
        // unmarshalling.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<DPFriend> CREATOR = new Creator<DPFriend>() {
        @Override
        public final DPFriend createFromParcel(Parcel source) {
            DPFriend friend = new DPFriend();
            friend.readFromParcel(source);
            return friend;
        }

        @Override
        public final DPFriend[] newArray(int size) {
            return new DPFriend[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(isStar ? 1 : 0);
        dest.writeInt(relation);
        dest.writeString(remark);
        dest.writeString(relationName);
        dest.writeParcelable(userInfo, flags);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    /**
     * Returns "" whenever userInfo is null, even if a remark is set. Otherwise a non-empty remark
     * wins: remark "Bob" with nickname "bob123" gives "Bob", and an empty or null remark gives
     * "bob123".
     */
    public String getNickname() {
        return getUserInfo() == null ? "" : TextUtils.isEmpty(remark) ? getUserInfo().getNickname() : remark;
    }

    public String getAvatarUrl() {
        return getUserInfo() == null ? "" : getUserInfo().getAvatarUrl();
    }

    public String getTeenagerAvatarUrl() {
        return getUserInfo() == null ? "" : getUserInfo().getTeenagerAvatarUrl();
    }

    public int getLevel() {
        return getUserInfo() == null ? 0 : getUserInfo().getLevel();
    }

    public String getAvatarBorder() {
        return getUserInfo() == null ? "" : getUserInfo().getAvatarBorder();
    }

    public String getMediaName() {
        return getUserInfo() == null ? "" : getUserInfo().getMediaName();
    }

    @Override
    public int getVipLevel() {
        return getUserInfo() == null ? 0 : getUserInfo().getVipLevel();
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * relationName and isFriend are left out of this text.
     */
    @Override
    public String toString() {
        return "DPFriend{" +
                "uid='" + uid + '\'' +
                ", isStar=" + isStar +
                ", relation=" + relation +
                ", remark='" + remark + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Title and name both come from getNickname, so a remark set on the friend shows in both.
     */
    @Override
    public String getConvTitle() {
        return getNickname();
    }

    @Override
    public IMReportItem.IMReportType getReportType() {
        return IMReportItem.IMReportType.GO_CHAT;
    }

    @Override
    public String getConvName() {
        return getNickname();
    }

    @Override
    public String getConvImage() {
        return getAvatarUrl();
    }

    @Override
    public String getConvAvatarBorder() {
        return getAvatarBorder();
    }

    /**
     * Always returns null for a friend target.
     */
    @Override
    public DPAssociationUser searchUserByUid(String uid) {
        return null;
    }

    /**
     * Always false; this class keeps no do-not-disturb state.
     */
    public boolean getIsNotDisturb() {
        return false;
    }

    @Override
    public int getConvType() {
        return DPMessage.ConvType.PRIVATE;
    }
}
