/*
 * Realm transaction that deletes every stored user row belonging to the given owner, friend or
 * not, leaving rows of other owners in place.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import io.realm.Realm;

public final class FriendsClearer implements Realm.Transaction {
    final FriendRepository repository;
    final String ownerUid;

    public FriendsClearer(FriendRepository repository, String ownerUid) {
        this.repository = repository;
        this.ownerUid = ownerUid;
    }

    @Override
    public final void execute(Realm realm) {
        realm.where(IMUser.class).equalTo("ownerId", ownerUid).findAll().deleteAllFromRealm();
    }
}
