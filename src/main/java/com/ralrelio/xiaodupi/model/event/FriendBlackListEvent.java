/*
 * Carries one uid string in a public field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 好友黑名单
 * */

public class FriendBlackListEvent {

    public String uid;

    public FriendBlackListEvent(String uid) {
        this.uid = uid;
    }
}
