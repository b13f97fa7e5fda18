/*
 * Realm transaction that applies a batch of friend change records to the owner's stored users. For
 * each record it first refreshes the profile fields of an existing user when the record carries
 * userInfo, then acts on the record's type. add creates or re-flags a friend, and delete clears
 * the friend flag. The star types set or clear the star, relation stores a numeric value and
 * social stores a relation name. Records for users not stored are ignored except for add, and
 * unknown types change nothing beyond the profile refresh.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;

import java.util.List;
import io.realm.Realm;

public final class FriendChangeApplier implements Realm.Transaction {
    final FriendRepository repository;
    final List changes;
    final String ownerUid;

    public FriendChangeApplier(FriendRepository repository, List changes, String ownerUid) {
        this.repository = repository;
        this.changes = changes;
        this.ownerUid = ownerUid;
    }

    @Override
    public final void execute(Realm realm) {
        // The raw list is cast so each element is read as a friend change; an element of another
        // type throws ClassCastException when reached.
        for (GetFriendChangeList.Resp.FriendChangeList.FriendChange friendChange : (List<GetFriendChangeList.Resp.FriendChangeList.FriendChange>) changes) {
            String userId = IMUser.generateId(ownerUid, friendChange.uid);
            IMUser user = realm.where(IMUser.class).equalTo("id", userId).findFirst();
            if (user != null && friendChange.userInfo != null) {
                user.setVipLevel(friendChange.userInfo.getVipLevel());
                user.setAvatarBorder(friendChange.userInfo.getAvatarBorder());
                user.setAvatarUrl(friendChange.userInfo.getAvatarUrl());
                user.setLevel(friendChange.userInfo.getLevel());
                user.setNickName(friendChange.userInfo.getNickname());
                user.setMediaName(friendChange.userInfo.getMediaName());
                user.setLastUpdateTime(System.currentTimeMillis());
                // An empty or null relation name is stored as an empty string.
                user.setRelationName(TextUtils.isEmpty(friendChange.userInfo.getRelationName()) ? "" : friendChange.userInfo.getRelationName());
            }
            switch (friendChange.type) {
                case "add":
                    // A missing user is built from the change record itself, even when it carried
                    // no userInfo.
                    if (user == null) {
                        IMUser user2 = new IMUser(friendChange, ownerUid);
                        user2.setLastUpdateTime(System.currentTimeMillis());
                        realm.copyToRealmOrUpdate(user2);
                    } else if (!user.isFriend()) {
                        user.setFriend(true);
                    }
                    break;
                case "delete":
                    if (user != null) {
                        user.setFriend(false);
                    }
                    break;
                case "add_star":
                    if (user != null) {
                        user.setStar(true);
                    }
                    break;
                case "delete_star":
                    if (user != null) {
                        user.setStar(false);
                    }
                    break;
                case "relation":
                    if (user != null) {
                        // A non-numeric value makes parseInt throw out of execute, so later
                        // records in the batch are not applied.
                        user.setRelationValue(Integer.parseInt(friendChange.value));
                    }
                    break;
                case "social":
                    if (user != null) {
                        user.setRelationName(friendChange.value);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
