/*
 * Holds one uid string, public and reassignable, given to the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 添加星友
 * */

public class FriendAddStarEvent {

    public String uid;

    public FriendAddStarEvent(String uid) {
        this.uid = uid;
    }
}
