/*
 * Plain Gson model, not Parcelable, describing another user's association as seen by the caller.
 * It holds the association, its owner, friend, member and maximum member counts, friend and member
 * lists, and the caller's apply id and applied flag. Setters exist for most fields, so a screen
 * can update a loaded instance in place. The association and members can only be set by
 * deserialization.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.OtherAssociationUserModel;

import com.google.gson.annotations.SerializedName;

public class GetOtherAssociationInfoModel {

    @SerializedName("association_info") private DPAssociation dpAssociation;

    @SerializedName("owner_user_info") private User ownerUserInfo;

    @SerializedName("friend_num") private int friendNum;

    @SerializedName("member_num") private int memberNum;

    /**
     * friends and members share the OtherAssociationUserModel type. They are filled from separate
     * JSON keys.
     */
    @SerializedName("friends") private OtherAssociationUserModel friends;

    @SerializedName("members") private OtherAssociationUserModel members;

    @SerializedName("apply_id") private String applyId;

    /**
     * The JSON key is is_apply. The Java accessors are isApplied and setApplied.
     */
    @SerializedName("is_apply") private boolean isApplied;

    /**
     * This value is read from the server and is never derived from memberNum.
     */
    @SerializedName("max_member_num") private int maxMemberNum;

    public DPAssociation getDpAssociation() {
        return dpAssociation;
    }

    public User getOwnerUserInfo() {
        return ownerUserInfo;
    }

    public void setOwnerUserInfo(User ownerUserInfo) {
        this.ownerUserInfo = ownerUserInfo;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public OtherAssociationUserModel getFriends() {
        return friends;
    }

    public OtherAssociationUserModel getMembers() {
        return members;
    }

    public void setFriends(OtherAssociationUserModel friends) {
        this.friends = friends;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public boolean isApplied() {
        return isApplied;
    }

    /**
     * This only changes the local copy. Nothing here sends the change back.
     */
    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }
}
