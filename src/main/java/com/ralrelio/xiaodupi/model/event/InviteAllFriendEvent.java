/*
 * Carries a list of uid strings, stored as given without copying or null check.
 */
package com.ralrelio.xiaodupi.model.event;

import java.util.List;

/***
 * 一键添加所有好友
 * */

public class InviteAllFriendEvent {

    public List<String> uidList;

    public InviteAllFriendEvent(List<String> uidList) {
        this.uidList = uidList;
    }
}
