/*
 * Holds one uid string passed to the constructor, public and mutable.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 邀请好友请求
 * */

public class InviteFriendEvent {

    public String uid;

    public InviteFriendEvent(String uid) {
        this.uid = uid;
    }
}
