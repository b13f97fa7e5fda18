/*
 * Pairs a discussion member with a list editing state that starts as NORMAL; its ItemStatus is its
 * own enum type, distinct from IMFriend's identically named one.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;

public class IMGroupMember{
    public DPDiscussionUser dpDiscussionUser;
    public ItemStatus itemStatus = ItemStatus.NORMAL;

    public IMGroupMember(DPDiscussionUser dpDiscussionUser) {
        this.dpDiscussionUser = dpDiscussionUser;
    }

    @Override
    public String toString() {
        return "IMGroupMember{" +
                "dpDiscussionUser=" + dpDiscussionUser +
                ", itemStatus=" + itemStatus +
                '}';
    }

    public enum ItemStatus {NORMAL, EDITOR, CHECKED, BLACKLIST, NOT_EDITABLE}
}
