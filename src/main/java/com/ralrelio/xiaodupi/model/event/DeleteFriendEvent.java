/*
 * Event object carrying only the uid of the deleted friend, fixed by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * A friend was deleted; carries the friend's uid.
 */
public class DeleteFriendEvent {

    private String uid;

    public DeleteFriendEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
