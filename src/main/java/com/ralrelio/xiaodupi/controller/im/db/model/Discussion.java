/*
 * Stores a discussion group in Realm, with one row for each pair of owning account and group. The
 * converting constructor copies name and avatar from a DPDiscussion and builds the primary key
 * with generateId. It wraps each server member in a DiscussionUser, and it takes the owner's
 * do-not-disturb flag from whichever member has the owner's uid. Column holds the field-name
 * strings that queries use.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;


public class Discussion extends RealmObject {
    /**
     * Primary key made by generateId from ownerId and discussionId. For example, owner "7" and
     * discussion "42" give "7_42", so the same group gets a separate row for each account.
     */
    @PrimaryKey
    private String id;

    private String ownerId;// 源用户的id

    private String discussionId;// 讨论组id

    private long createTime;

    private String name;// 讨论组名称

    private String avatarUrl;// 讨论组头像(用后台返回值)

    private RealmList<DiscussionUser> members;

    private boolean isSaved;// 是否保存

    private boolean isNotDisturb;// 是否免打扰

    public Discussion() {
    }

    /**
     * ownerId must not be null when the discussion has members, because equals is called on it for
     * each one. createTime is the local clock at conversion, not a server value. isSaved stays
     * false. A null member list gives an empty RealmList and leaves isNotDisturb false.
     */
    public Discussion(DPDiscussion dpDiscussion, String ownerId) {
        this.ownerId = ownerId;
        this.discussionId = dpDiscussion.getId();
        this.id = generateId(this.ownerId, this.discussionId);
        this.createTime = System.currentTimeMillis();
        this.name = dpDiscussion.getName();
        this.avatarUrl = dpDiscussion.getAvatarUrl();
        this.members = new RealmList<DiscussionUser>();
        if (dpDiscussion.getMembers() != null) {
            for (DPDiscussionUser member :  dpDiscussion.getMembers()) {
                this.members.add(new DiscussionUser(member));
                // The owner id string is compared with the member's numeric uid turned into text,
                // so "7" matches uid 7. If no member matches, isNotDisturb stays false. If several
                // match, the last one wins.
                if (ownerId.equals(String.valueOf(member.getUid()))) {
                    this.isNotDisturb = member.getIsNotDisturb();// 从讨论组中的成员中可以获得用户的是否免打扰
                }
            }
        }
    }

    public static String generateId(String ownerId, String discussionId) {
        return ownerId + "_" + discussionId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public RealmList<DiscussionUser> getMembers() {
        return members;
    }

    public void setMembers(RealmList<DiscussionUser> members) {
        this.members = members;
    }

    /**
     * These strings must equal the field names exactly, because Realm queries look fields up by
     * name. Renaming a field without updating its entry here breaks those queries.
     */
    public static class Column {
        public static final String id = "id";
        public static final String ownerId = "ownerId";
        public static final String discussionId = "discussionId";
        public static final String createTime = "createTime";
        public static final String name = "name";
        public static final String avatarUrl = "avatarUrl";
        public static final String isSaved = "isSaved";
        public static final String isNotDisturb = "isNotDisturb";
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    public void setIsNotDisturb(boolean isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }
}
