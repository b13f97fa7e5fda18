/*
 * Realm transaction that ends friendship with one user for the given owner while keeping the
 * stored user row.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import io.realm.Realm;

public final class FriendRemover implements Realm.Transaction {
    final FriendRepository repository;
    final String ownerUid;
    final DPFriend friend;

    public FriendRemover(FriendRepository repository, String ownerUid, DPFriend friend) {
        this.repository = repository;
        this.ownerUid = ownerUid;
        this.friend = friend;
    }

    @Override
    public final void execute(Realm realm) {
        String userId = IMUser.generateId(ownerUid, friend.getUid());
        IMUser user = realm.where(IMUser.class).equalTo("id", userId).findFirst();
        if (user != null) {
            user.setFriend(false);
            // The alias is cleared together with the friend flag; a user not stored leaves the
            // database unchanged.
            user.setAliasName(null);
        }
    }
}
