/*
 * Caches a user's profile as seen by one owning account, keyed by owner id plus uid. One
 * constructor copies only profile fields from a UserInfo. Two others take a friend-change entry or
 * a DPFriend, reuse the UserInfo constructor, and then set owner, uid and key; the DPFriend one
 * also copies star, relation, remark and relation name. Every constructor shown sets isFriend to
 * true. generateUser goes the other way and rebuilds a UserInfo from the stored profile fields.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;


public class IMUser extends RealmObject{

    /**
     * Built with generateId, which puts an underscore between the parts. For example, owner "7"
     * and uid "15" give "7_15", so each account keeps its own copy of the same user.
     */
    @PrimaryKey
    private String id;// ownerId + uid。

    private String uid;// uid

    private String nickName;// 用户的昵称

    private String avatarUrl;

    private String ownerId;// 拥有者的uid

    private int level;// 等级

    private String avatarBorder;

    private int vipLevel;

    private String mediaName;// 媒体名称

    private String relationName;//关系昵称(密友)

    private String aliasName;// 备注

    private int relationValue;// 关系

    private boolean isStar;// 是否已关注

    /**
     * None of the constructors sets this, so it stays 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime;// 最后的更新时间

    private boolean isFriend;// 是否好友

    private int gender;// 性别

    private int illegalStatus;// 封号状态

    /**
     * Realm needs this no-argument constructor to create instances. A row made through it still
     * counts as a friend, because isFriend starts true.
     */
    public IMUser() {
        isFriend = true;
    }

    /**
     * A null userInfo leaves the profile strings null and the numbers 0, but isFriend is still
     * true.
     */
    public IMUser(UserInfo userInfo) {
        isFriend = true;
        if(userInfo != null) {
            setNickName(userInfo.getNickname());
            setAvatarUrl(userInfo.getAvatarUrl());
            setGender(userInfo.getGender());
            setLevel(userInfo.getLevel());
            setAvatarBorder(userInfo.getAvatarBorder());
            setVipLevel(userInfo.getVipLevel());
            setMediaName(userInfo.getMediaName());
            setIllegalStatus(userInfo.getIllegalStatus());
        }
    }

    /**
     * friendChange must not be null, though its userInfo may be null because the chained
     * constructor checks for that. Star, relation, remark and relation name are not set on this
     * path and keep their defaults.
     */
    public IMUser(GetFriendChangeList.Resp.FriendChangeList.FriendChange friendChange,String ownerId) {
        this(friendChange.userInfo);
        setOwnerId(ownerId);
        setUid(friendChange.uid);
        setId(generateId(ownerId, friendChange.uid));
    }

    /**
     * friend must not be null. Owner, uid and key are set after the chained constructor has copied
     * the profile. The friend-specific fields then overwrite nothing from UserInfo, because they
     * are separate fields.
     */
    public IMUser(DPFriend friend,String ownerId) {
        this(friend.getUserInfo());
        setOwnerId(ownerId);
        setUid(friend.getUid());
        setId(generateId(ownerId, friend.getUid()));
        setStar(friend.isStar());
        setRelationValue(friend.getRelation());
        setAliasName(friend.getRemark());
        setRelationName(friend.getRelationName());
        if (friend.getUserInfo() != null) {
            setIllegalStatus(friend.getUserInfo().getIllegalStatus());
        }
    }

    /**
     * This is plain string concatenation, so a null ownerId produces text such as "null_15"
     * instead of failing. It uses the same scheme as Discussion.generateId.
     */
    public static String generateId(String ownerId, String uid) {
        return ownerId + "_" + uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public void setAvatarBorder(String avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getRelationValue() {
        return relationValue;
    }

    public void setRelationValue(int relationValue) {
        this.relationValue = relationValue;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    /**
     * Leaves out id, relationName, lastUpdateTime and isFriend.
     */
    @Override
    public String toString() {
        return "IMUser{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender='" + gender + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", level=" + level +
                ", avatarBorder='" + avatarBorder + '\'' +
                ", vipLevel=" + vipLevel +
                ", mediaName='" + mediaName + '\'' +
                ", relationValue=" + relationValue +
                ", isStar=" + isStar +
                ", illegalStatus=" + illegalStatus +
                '}';
    }

    /**
     * Each constant must equal its field name exactly, because Realm queries look fields up by
     * these strings.
     */
    public static class Column {
        public static final String id = "id";
        public static final String uid = "uid";
        public static final String nickName = "nickName";
        public static final String aliasName = "aliasName";
        public static final String avatarUrl = "avatarUrl";
        public static final String ownerId = "ownerId";
        public static final String level = "level";
        public static final String avatarBorder = "avatarBorder";
        public static final String vipLevel = "vipLevel";
        public static final String mediaName = "mediaName";
        public static final String relationValue = "relationValue";
        public static final String isStar = "isStar";
        public static final String lastUpdateTime = "lastUpdateTime";
        public static final String isFriend = "isFriend";
        public static final String gender = "gender";
        public static final String relationName = "relationName";
        public static final String illegalStatus = "illegalStatus";
    }

    /**
     * Returns a new UserInfo on each call, not tied to Realm. It carries nickname, avatar, border,
     * gender, level, VIP level, media name, relation name and ban status. uid, aliasName, isStar,
     * relationValue and isFriend are not copied into it.
     */
    public UserInfo generateUser() {
        UserInfo userInfo = new UserInfo();
        userInfo.setNickname(getNickName());
        userInfo.setAvatarBorder(getAvatarBorder());
        userInfo.setAvatarUrl(getAvatarUrl());
        userInfo.setGender(getGender());
        userInfo.setLevel(getLevel());
        userInfo.setVipLevel(getVipLevel());
        userInfo.setMediaName(getMediaName());
        userInfo.setRelationName(getRelationName());
        userInfo.setIllegalStatus(getIllegalStatus());
        return userInfo;
    }

}
