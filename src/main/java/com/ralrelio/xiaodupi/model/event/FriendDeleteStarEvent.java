/*
 * Carries a single uid string, public and set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 删除好友，星好友
 * */

public class FriendDeleteStarEvent {

    public String uid;

    public FriendDeleteStarEvent(String uid) {
        this.uid = uid;
    }
}
