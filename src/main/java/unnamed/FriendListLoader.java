/*
 * Realm transaction that reads the owner's friends and hands them to the callback as DPFriend
 * objects, ordered from highest to lowest relation value.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public final class FriendListLoader implements Realm.Transaction {
    final FriendRepository repository;
    final String ownerUid;
    final ImCallbacks.FriendLoadCallback callback;

    public FriendListLoader(FriendRepository repository, String ownerUid, ImCallbacks.FriendLoadCallback callback) {
        this.repository = repository;
        this.ownerUid = ownerUid;
        this.callback = callback;
    }

    @Override
    public final void execute(Realm realm) {
        RealmResults<IMUser> imUsers = realm.where(IMUser.class).equalTo("ownerId", ownerUid).equalTo("isFriend", Boolean.TRUE).sort("relationValue", Sort.ASCENDING).findAll();
        List<DPFriend> friends = new ArrayList<>();
        for (IMUser imUser : imUsers) {
            friends.add(new DPFriend(imUser));
        }
        // Highest relation value first
        Collections.reverse(friends);
        // The callback runs inside execute, while the transaction is open, on the thread executing
        // it; an owner with no friends yields an empty list.
        callback.onFriendsLoaded(friends);
    }
}
