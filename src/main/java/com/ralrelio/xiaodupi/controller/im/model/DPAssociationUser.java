/*
 * Models one guild member, built from a logged-in User, a stored AssociationUser record or a
 * discussion-notify member, and passed between components as a Parcel. Only uid, nickname and role
 * cross the Parcel. The not-disturb flag, selection, friend profile and special-place flag all
 * come back at their defaults. Display names fall back from the in-guild nickname to the attached
 * friend's nickname. Role decides sort order through compareTo, and the MemberInfo getters read
 * through to friend, returning "" or 0 when it is absent.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.db.model.AssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import unnamed.MemberInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 公会成员
 */
public class DPAssociationUser implements Parcelable, MemberInfo, Comparable<DPAssociationUser> {

    //成员权限
    public static final int ROLE_COMMON = 0;        //普通成员
    /**
     * Role values are ranked: compareTo puts higher values first, so chief (2) sorts before
     * manager (1), which sorts before common (0).
     */
    public static final int ROLE_MANAGER = 1;       //管理员
    public static final int ROLE_CHIEF = 2;         //主创

    /**
     * Builds an empty member through the private constructor, then fills it with readFromParcel,
     * so the read order must keep matching writeToParcel.
     */
    public static final Creator<DPAssociationUser> CREATOR = new Creator<DPAssociationUser>() {
        @Override
        public DPAssociationUser createFromParcel(Parcel source) {
            DPAssociationUser member = new DPAssociationUser();
            member.readFromParcel(source);
            return member;
        }

        @Override
        public DPAssociationUser[] newArray(int size) {
            return new DPAssociationUser[size];
        }
    };

    @SerializedName(value = "uid")
    private long uid;

    @SerializedName(value = "remark_name")
    private String nickname;            //群组内昵称

    @SerializedName(value = "role")
    private int role;                   //权限

    @SerializedName(value = "is_not_disturb")
    private boolean isNotDisturb;       //消息免打扰

    /**
     * The transient fields are skipped by Gson and are not written to the Parcel either, so they
     * hold UI or local state only.
     */
    private transient boolean isSelected;

    /**
     * Set by the User and notify constructors or by setFriend; it stays null for record-built or
     * unparcelled members, which is why every friend getter below checks for null.
     */
    private transient DPFriend friend;

    //该值用于公会中自己的位置
    private transient boolean isSpecialPlace;

    //该值用于公会中自己的位置
    public boolean isSpecialPlace() {
        return isSpecialPlace;
    }
    /**
     * Only the special-place flag is set: uid is 0, nickname is null and role is ROLE_COMMON.
     */
    public DPAssociationUser(boolean isSpecialPlace) {
        this.isSpecialPlace = isSpecialPlace;
    }

    private DPAssociationUser() {

    }

    public DPAssociationUser(User user) {
        // Role is left at ROLE_COMMON (0); the friend profile is built from the same user.
        this.uid = Long.valueOf(user.userId);
        this.nickname = user.username;
        this.friend = new DPFriend(user);
    }

    /**
     * Copies id, remark name and role only, so friend stays null and getShowName can use the
     * remark name alone.
     */
    DPAssociationUser(AssociationUser member) {
        this.uid = member.getUserId();
        this.nickname = member.getRemarkName();
        this.role = member.getRole();
    }

    /**
     * The notify nickname goes into a UserInfo wrapped by DPFriend, not into the remark field, so
     * nickname stays null and getRemarkName returns "".
     */
    public DPAssociationUser(DisNotifyContent.Member member) {
        this.uid = member.uid;
        this.role = member.role;
        UserInfo info = new UserInfo();
        info.setNickname(member.nickname);
        this.friend = new DPFriend(info);
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Reads a long, a string and an int, in the same order writeToParcel writes them.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
        role = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeInt(role);
    }

    public long getUid() {
        return uid;
    }

    public String getStringUid() { return String.valueOf(uid); }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * 返回公会内昵称
     */
    public String getRemarkName() {

        // Turns a null or empty nickname into "", so callers never get null.
        if (!TextUtils.isEmpty(nickname)) return nickname;
        return "";
    }

    /**
     * 返回展示名称
     */
    public String getShowName() {

        String showName = "";

        // Example: nickname "" with friend nickname "A" gives "A"; if both are empty, or friend is
        // null, the result is "".
        if (!TextUtils.isEmpty(nickname)) {
            showName = nickname;
        } else if (friend != null && !TextUtils.isEmpty(friend.getNickname())) {
            showName = friend.getNickname();
        }

        return showName;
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

    public boolean isNotDisturb() {
        return isNotDisturb;
    }

    public void setNotDisturb(boolean notDisturb) {
        isNotDisturb = notDisturb;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 返回权限名称
     */
    public String getRoleName() {
        String roleName;
        // Any value other than 1 or 2, including unknown or negative roles, is shown as an
        // ordinary member.
        switch (role){
            case ROLE_MANAGER:
                roleName = "管理员";
                break;
            case ROLE_CHIEF:
                roleName = "主创";
                break;
            default:
                roleName = "成员";
                break;
        }
        return roleName;
    }

    @Override
    public int compareTo(DPAssociationUser another) {

        // Example: role 2 against role 1 gives -1, so the chief sorts first; equal roles give 0
        // whatever the uids are.
        if (this.role > another.role) return -1;
        if (this.role == another.role) return 0;

        return 1;
    }

    public String getMemberUid() {
        return String.valueOf(getUid());
    }

    public String getMemberRemarkName() {
        return getRemarkName();
    }

    public int getMemberRole() {
        return role;
    }

    @Override
    public String getMemberNickName() {
        // Uses the friend's nickname, not the remark name; gives "" when no friend is attached.
        return getFriend() != null? getFriend().getNickname(): "";
    }

    @Override
    public String getMemberImage() {
        return getFriend() != null? getFriend().getAvatarUrl(): "";
    }

    public String getMemberAvatarBorder() {
        return null;
    }

    @Override
    public int getVipLevel() {
        // Gives 0 when no friend is attached.
        return getFriend() != null? getFriend().getVipLevel(): 0;
    }

    public boolean hasOperationAuthority() {
        // True only for manager (1) and chief (2).
        return getRole() == ROLE_MANAGER ||
                getRole() == ROLE_CHIEF;
    }

    @Override
    public String toString() {
        // Leaves out isSelected and isSpecialPlace.
        return "DPAssociationUser{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", role=" + role +
                ", isNotDisturb=" + isNotDisturb +
                ", friend=" + friend +
                '}';
    }
}
