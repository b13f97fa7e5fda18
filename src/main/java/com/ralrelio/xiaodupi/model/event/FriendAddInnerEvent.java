/*
 * Carries a single userId string in a public field set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 邀请好友加入局内
 * */

public class FriendAddInnerEvent {

    public String userId;

    public FriendAddInnerEvent(String userId) {
        this.userId = userId;
    }
}
