/*
 * Holds one member of a discussion group as a Realm object with no primary key, so it exists only
 * inside a Discussion's members list. It is built either from a server DPDiscussionUser or from a
 * bare uid.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import io.realm.RealmObject;


public class DiscussionUser extends RealmObject {

    private long userId;

    private String nickName;// 用户昵称

    public DiscussionUser() {
    }

    public DiscussionUser(DPDiscussionUser dpDiscussionUser) {
        this.userId = dpDiscussionUser.getUid();
        this.nickName = dpDiscussionUser.getNickname();
    }

    /**
     * Only the uid is set here, so nickName stays null until setNickName is called.
     */
    public DiscussionUser(long uid) {
        this.userId = uid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public static class Column {
        public static final String userId = "userId";
        public static final String nickName = "nickName";
    }
}
