/*
 * Holds one uid string in a public field assigned by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 将好友踢出局内
 * */

public class FriendShiftOutEvent {

    public String uid;

    public FriendShiftOutEvent(String uid) {
        this.uid = uid;
    }
}
