/*
 * Per-owner store of users and friendships in Realm, reached through one shared instance whose uid
 * names the current owner. Rows are keyed by IMUser.generateId of owner uid and user uid, so the
 * same user is stored once for each owner. The save methods merge DPFriend data into stored rows,
 * or create rows for users with a profile. The read methods turn raw uids into keys and query them
 * in one in clause. With an empty uid, saves do nothing and reads return empty collections.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.realm.Realm;

public final class FriendRepository extends RealmBaseManager {
    static final class InstanceHolder {
        static final FriendRepository INSTANCE = new FriendRepository();
    }

    /**
     * Overwrites the owner uid on the single shared instance; each method copies it once at its
     * start.
     */
    public static FriendRepository getInstance(String uid) {
        InstanceHolder.INSTANCE.uid = uid;
        return InstanceHolder.INSTANCE;
    }

    /**
     * Merges a whole list in one transaction; an empty list returns before opening Realm.
     */
    public final void saveFriends(final List<DPFriend> friends) {
        if (friends.size() != 0) {
            final String ownerUid = this.uid;
            if (!TextUtils.isEmpty(ownerUid)) {
                Realm realm = Realm.getInstance(realmConfig);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        for (DPFriend friend : friends) {
                            String userId = IMUser.generateId(ownerUid, friend.getUid());
                            IMUser user = realm.where(IMUser.class).equalTo("id", userId).findFirst();
                            if (user == null) {
                                // Unknown users are only stored when their profile is present
                                if (friend.getUserInfo() != null) {
                                    IMUser user2 = new IMUser(friend, ownerUid);
                                    user2.setOwnerId(ownerUid);
                                    user2.setFriend(friend.isFriend());
                                    user2.setLastUpdateTime(System.currentTimeMillis());
                                    realm.copyToRealmOrUpdate(user2);
                                }
                            } else {
                                // Profile fields are refreshed only when the friend carries user
                                // info, while the fields below are always overwritten, so a null
                                // remark clears the stored alias.
                                if (friend.getUserInfo() != null) {
                                    user.setNickName(friend.getUserInfo().getNickname());
                                    user.setAvatarUrl(friend.getUserInfo().getAvatarUrl());
                                    user.setGender(friend.getUserInfo().getGender());
                                    user.setAvatarBorder(friend.getUserInfo().getAvatarBorder());
                                    user.setIllegalStatus(friend.getUserInfo().getIllegalStatus());
                                }
                                user.setOwnerId(ownerUid);
                                user.setFriend(friend.isFriend());
                                user.setAliasName(friend.getRemark());
                                user.setStar(friend.isStar());
                                user.setLevel(friend.getLevel());
                                user.setVipLevel(friend.getVipLevel());
                                user.setRelationValue(friend.getRelation());
                                user.setMediaName(friend.getMediaName());
                                user.setRelationName(friend.getRelationName());
                                user.setLastUpdateTime(System.currentTimeMillis());
                            }
                        }
                    }
                });
                realm.close();
            }
        }
    }

    /**
     * Same merge as saveFriends for a single friend, without the empty check.
     */
    public final void saveFriend(final DPFriend friend) {
        final String ownerUid = this.uid;
        if (!TextUtils.isEmpty(ownerUid)) {
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    String userId = IMUser.generateId(ownerUid, friend.getUid());
                    IMUser user = realm.where(IMUser.class).equalTo("id", userId).findFirst();
                    if (user == null) {
                        if (friend.getUserInfo() != null) {
                            IMUser user2 = new IMUser(friend, ownerUid);
                            user2.setOwnerId(ownerUid);
                            user2.setFriend(friend.isFriend());
                            user2.setLastUpdateTime(System.currentTimeMillis());
                            realm.copyToRealmOrUpdate(user2);
                        }
                    } else {
                        if (friend.getUserInfo() != null) {
                            user.setNickName(friend.getUserInfo().getNickname());
                            user.setAvatarUrl(friend.getUserInfo().getAvatarUrl());
                            user.setGender(friend.getUserInfo().getGender());
                            user.setAvatarBorder(friend.getUserInfo().getAvatarBorder());
                            user.setIllegalStatus(friend.getUserInfo().getIllegalStatus());
                        }
                        user.setOwnerId(ownerUid);
                        user.setFriend(friend.isFriend());
                        user.setAliasName(friend.getRemark());
                        user.setStar(friend.isStar());
                        user.setLevel(friend.getLevel());
                        user.setVipLevel(friend.getVipLevel());
                        user.setRelationValue(friend.getRelation());
                        user.setMediaName(friend.getMediaName());
                        user.setRelationName(friend.getRelationName());
                        user.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * Returns stored users for the given raw uids, keyed by IMUser.getUid, whether or not they are
     * currently friends; uids without a row are absent, and duplicates collapse to one key in
     * uidSet.
     */
    public final Map<String, DPFriend> getFriends(Set<String> uids) {
        Map<String, DPFriend> friends;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid)) {
            friends = new HashMap<>();
        } else {
            Set<String> uidSet = new HashSet<>();
            for (String uid : uids) {
                uidSet.add(IMUser.generateId(ownerUid, uid));
            }
            friends = new HashMap<>();
            // An empty input set returns an empty map without opening Realm.
            if (uids.size() > 0) {
                String[] princeConditionValue = new String[uidSet.size()];
                Realm realm = Realm.getInstance(realmConfig);
                for (IMUser imUser : realm.where(IMUser.class).in("id", uidSet.toArray(princeConditionValue)).findAll()) {
                    // Rows are read outside a transaction and converted before close, while the
                    // results are still valid.
                    friends.put(imUser.getUid(), new DPFriend(imUser));
                }
                realm.close();
            }
        }
        return friends;
    }

    /**
     * Returns, as Longs, the uids of given users that have a stored row for this owner, in the
     * order Realm returns them rather than input order; duplicate inputs give one entry.
     */
    public final List<Long> getFriendUids(List<String> uids) {
        List<Long> users;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid)) {
            users = new ArrayList<>();
        } else {
            Set<String> uidSet = new HashSet<>();
            for (String uid : uids) {
                uidSet.add(IMUser.generateId(ownerUid, uid));
            }
            users = new ArrayList<>();
            if (uidSet.size() > 0) {
                String[] princeConditionValue = new String[uidSet.size()];
                Realm realm = Realm.getInstance(realmConfig);
                for (IMUser user : realm.where(IMUser.class).in("id", uidSet.toArray(princeConditionValue)).findAll()) {
                    users.add(Long.valueOf(user.getUid()));
                }
                realm.close();
            }
        }
        return users;
    }
}
