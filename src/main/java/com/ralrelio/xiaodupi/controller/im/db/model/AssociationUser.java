/*
 * Holds one member of an association as a Realm record with a user id, a remark name and a numeric
 * role; Association keeps these in its members list. Three constructors build a member from a
 * network member, from a discussion-notification member, or from a bare user id. Each fills in
 * only what its source carries, and the rest keep Java defaults.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import unnamed.AssociationUserRealmInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AssociationUser extends RealmObject implements AssociationUserRealmInterface {

    private long userId;
    private String remarkName;
    private int role;

    public AssociationUser() {
        // The RealmObjectProxy hook runs only when this instance is also a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The nickname from the network model is stored as remarkName.
     */
    public AssociationUser(DPAssociationUser user) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setUserId(user.getUid());
        this.setRemarkName(user.getNickname());
        this.setRole(user.getRole());
    }

    /**
     * Takes uid and role from the notification member; remarkName stays null.
     */
    public AssociationUser(DisNotifyContent.Member member) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setUserId(member.uid);
        this.setRole(member.role);
    }

    /**
     * Only the user id is set: role stays 0 and remarkName stays null.
     */
    public AssociationUser(long userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setUserId(userId);
    }

    /**
     * Field-name strings for queries; each must match its private field name exactly.
     */
    public static class Column {
        public static final String userId = "userId";
        public static final String remarkName = "remarkName";
        public static final String role = "role";
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public String getRemarkName() {
        return realmGet$remarkName();
    }

    public void setRemarkName(String remarkName) {
        realmSet$remarkName(remarkName);
    }

    public int getRole() {
        return realmGet$role();
    }

    public void setRole(int role) {
        realmSet$role(role);
    }

    @Override
    public String realmGet$remarkName() {
        return remarkName;
    }

    @Override
    public int realmGet$role() {
        return role;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$remarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    @Override
    public void realmSet$role(int role) {
        this.role = role;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
