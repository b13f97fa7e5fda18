/*
 * Models an association used as a conversation target. It keeps the member list together with a
 * uid-keyed map for fast lookup, and offers role-based views of the members. It is filled by Gson
 * from JSON, copied from the database Association record, or rebuilt from a Parcel through CREATOR
 * and readFromParcel. Roles are read as 0 for ordinary members, 1 for admins and 2 for the chief.
 * Several queries compare members against the logged-in user fetched from UserManager.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.support.v4.util.ArrayMap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.db.model.Association;
import com.ralrelio.xiaodupi.controller.im.db.model.AssociationUser;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonConverter;
import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;

/**
 * 协会数据模型
 */
public class DPAssociation implements IConversationTarget, ImParcelable {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "members")
    private List<DPAssociationUser> members;
    //消息接受屏蔽
    @SerializedName(value = "is_not_disturb")
    private boolean isNotDisturb;
    @SerializedName(value = "max_member_num")
    private int maxMemberNum;
    /**
     * Not written to the Parcel, so an unparceled copy has it null until setOwnerUserInfo is
     * called.
     */
    @SerializedName(value = "owner_user_info")
    private transient User ownerUserInfo;
    @SerializedName(value = "theme_info")
    private AssociationThemeInfo themeInfo;
    /**
     * Not parceled either, so an unparceled copy keeps the "" default.
     */
    @SerializedName(value = "share_url")
    private String shareUrl = "";

    /**
     * Keyed by String.valueOf(uid). Only the database constructor, setAssociationMemberList and
     * readFromParcel fill it, so a members list set any other way leaves it empty and
     * searchUserByUid returns null.
     */
    private ArrayMap<String, DPAssociationUser> userArrayMap = new ArrayMap<>();

    /**
     * Used by CREATOR, which then fills the fields through readFromParcel.
     */
    DPAssociation() {

    }

    /**
     * members is always non-null after this constructor, even when the record has no members.
     * themeInfo is parsed from the stored JSON string only when that string is non-empty,
     * otherwise it stays null. Members sharing a uid are all kept in the list, but the map keeps
     * only the last one.
     */
    public DPAssociation(Association association) {
        this.id = association.getAssociationId();
        this.name = association.getName();
        this.description = association.getDescription();
        this.image = association.getImage();
        this.members = new ArrayList<>();
        if (association.getMembers() != null) {
            for (AssociationUser m : association.getMembers()) {
                DPAssociationUser associationUser = new DPAssociationUser(m);
                members.add(associationUser);
                userArrayMap.put(String.valueOf(associationUser.getUid()), associationUser);
            }
        }
        this.isNotDisturb = association.isNotDisturb();
        this.maxMemberNum = association.getMaxMemberNum();
        if (!TextUtils.isEmpty(association.getThemeInfo())) {
            this.themeInfo = JsonConverter.Holder.INSTANCE.fromJson(association.getThemeInfo(), AssociationThemeInfo.class);
        }
    }

    /**
     * 设置成员列表并生成所需结构
     */
    public void setAssociationMemberList(List<DPAssociationUser> members) {
        // The caller's list is kept by reference, so later changes to it don't reach userArrayMap.
        // The map is cleared first so uids no longer present are dropped, and a null list throws
        // in the loop.
        this.members = members;
        userArrayMap.clear();
        for (DPAssociationUser associationUser : members) {
            userArrayMap.put(String.valueOf(associationUser.getUid()), associationUser);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes. userArrayMap is rebuilt here from
     * members, so searchUserByUid works after unparceling.
     */
    public void readFromParcel(Parcel dest) {
        id = dest.readString();
        name = dest.readString();
        description = dest.readString();
        image = dest.readString();
        members = new ArrayList<>();
        dest.readTypedList(members, DPAssociationUser.CREATOR);
        setAssociationMemberList(members);
        // The boolean travels as 1 or 0, matching writeToParcel.
        isNotDisturb = (dest.readInt() == 1);
        maxMemberNum = dest.readInt();
        themeInfo = dest.readParcelable(AssociationThemeInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeTypedList(members);
        dest.writeInt(isNotDisturb ? 1 : 0);
        dest.writeInt(maxMemberNum);
        // themeInfo may be null; writeParcelable records that, and readParcelable returns null
        // again.
        dest.writeParcelable(themeInfo, flags);
    }

    @Override
    public int getConvType() {
        return 2;
    }

    @Override
    public String getConvTitle() {
        return name;
    }

    public static final Creator<DPAssociation> CREATOR = new Creator<DPAssociation>() {

        @Override
        public DPAssociation[] newArray(int size) {
            return new DPAssociation[size];
        }

        @Override
        public DPAssociation createFromParcel(Parcel source) {
            DPAssociation association = new DPAssociation();
            association.readFromParcel(source);
            return association;
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getVipLevel() {
        return 0;
    }

    @Override
    public IMReportItem.IMReportType getReportType() {
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<DPAssociationUser> getMembers() {
        return members;
    }

    public boolean isNotDisturb() {
        return isNotDisturb;
    }

    public void setNotDisturb(boolean notDisturb) {
        isNotDisturb = notDisturb;
    }

    @Override
    public String getConvName() {
        return getName();
    }

    @Override
    public String getConvImage() {
        return getImage();
    }

    @Override
    public String getConvAvatarBorder() {
        return "";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public User getOwnerUserInfo() {
        return ownerUserInfo;
    }

    public void setOwnerUserInfo(User ownerUserInfo) {
        this.ownerUserInfo = ownerUserInfo;
    }

    public AssociationThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public void setThemeInfo(AssociationThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * 获取当前登录用户的社团成员对象
     */
    public DPAssociationUser getMineUser() {
        // Scans members for the logged-in user's id and returns null when that user is not a
        // member. A found member with no friend object gets one built from the current user, so
        // the list entry itself is changed.
        DPAssociationUser mineUser = null;
        for (DPAssociationUser associationUser : members) {
            if (associationUser.getUid() ==
                UserManager.INSTANCE.getUserIdLong(SampleApplicationLike.getAppContext())) {
                mineUser = associationUser;
                break;
            }
        }
        if (mineUser != null && mineUser.getFriend() == null) {
            mineUser.setFriend(new DPFriend(UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext())));
        }
        return mineUser;
    }

    /**
     * 获取协会中除去普通成员的管理员或会长
     */
    public List<DPAssociationUser> getManagerAndCheifList() {
        // Keeps member order; role 0 members are left out.
        List<DPAssociationUser> list = new ArrayList<>();
        for (DPAssociationUser associationUser : members) {
            // role 1: admin, role 2: chief
            if (associationUser.getRole() == 1
                || associationUser.getRole() == 2) {
                list.add(associationUser);
            }
        }
        return list;
    }

    /**
     * 获取协会中的管理员列表
     */
    public List<DPAssociationUser> getManagerList() {
        List<DPAssociationUser> list = new ArrayList<>();
        for (DPAssociationUser associationUser : members) {
            if (associationUser.getRole() == 1) {
                list.add(associationUser);
            }
        }
        return list;
    }

    /**
     * 获取协会中除去当前登录用户外的成员
     */
    public List<DPAssociationUser> getMembersExcludeMine() {
        // Compares numeric uids with the logged-in user's id, so every member whose id differs is
        // kept, in original order.
        List<DPAssociationUser> list = new ArrayList<>();
        for (DPAssociationUser associationUser : members) {
            if (associationUser.getUid() !=
                UserManager.INSTANCE.getUserIdLong(SampleApplicationLike.getAppContext())) {
                list.add(associationUser);
            }
        }
        return list;
    }

    /**
     * 获取协会会长
     */
    public DPAssociationUser getChief() {
        // Returns the first role 2 member in list order, or null when there is none.
        DPAssociationUser targetUser = null;
        for (DPAssociationUser member : members) {
            if (member.getRole() == 2) {
                targetUser = member;
                break;
            }
        }
        return targetUser;
    }

    /**
     * 获取协会中除去管理员和会长以外的成员
     */
    public List<DPAssociationUser> getMembersExcludeAdminAndChief() {
        // Only role 0 counts; a member with a role other than 0, 1 or 2 appears in none of the
        // role lists.
        List<DPAssociationUser> associationUsers = new ArrayList<>();
        for (DPAssociationUser member : members) {
            if (member.getRole() == 0) {
                associationUsers.add(member);
            }
        }
        return associationUsers;
    }

    /**
     * 判断用户是否在该协会中
     */
    public boolean isInAssociation(String uid) {
        // Compares the string form of each uid and scans the list rather than the map, so it works
        // even when userArrayMap is empty; a null uid never matches.
        boolean result = false;
        for (DPAssociationUser associationUser : members) {
            if (String.valueOf(associationUser.getUid()).equals(uid)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public DPAssociationUser searchUserByUid(String uid) {
        if (userArrayMap.containsKey(uid)) {
            return userArrayMap.get(uid);
        }
        return null;
    }

}
