/*
 * Mutable list-row model that pairs a DPFriend with a type tag, a status string, a relation code
 * and an editing state. The string constants are plain tag values that this class never assigns
 * itself. toString prints every field for logging.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

public class IMFriend {
    public static final String FRIEND = "Friend";
    public static final String STAR = "Star";
    public static final String FRIEND_TITLE = "FriendTitle";
    public static final String STAR_TITLE = "StarTitle";
    public static final String APPLY = "apply";
    public static final String RECEIVE = "receive";
    public static final String REJECT = "reject";
    public String status;
    public DPFriend friend;
    public String type;
    public int relation;
    /**
     * Defaults to NORMAL, so a new row starts outside any edit or selection state.
     */
    public ItemStatus itemStatus = ItemStatus.NORMAL;

    public IMFriend() {
    }

    public IMFriend(DPFriend friend) {
        this.friend = friend;
    }

    public DPFriend getFriend() {
        return friend;
    }

    public void setFriend(DPFriend friend) {
        this.friend = friend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ItemStatus getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(ItemStatus itemStatus) {
        this.itemStatus = itemStatus;
    }

    @Override
    public String toString() {
        return "IMFriend{" +
                "status='" + status + '\'' +
                ", friend=" + friend +
                ", type='" + type + '\'' +
                ", relation=" + relation +
                ", itemStatus=" + itemStatus +
                '}';
    }

    /**
     * Separate from IMGroupMember.ItemStatus despite having the same constants, so values of the
     * two enums cannot be used in place of each other.
     */
    public enum ItemStatus {NORMAL, EDITOR, CHECKED, BLACKLIST, NOT_EDITABLE}
}
