package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;

/**
 * Deletes every user row of the owner, friend or not.
 */
public final class FriendsClearer implements BaseRealm2.RealmTransaction {
    final FriendRepository repository;
    final String ownerUid;

    public FriendsClearer(FriendRepository repository, String ownerUid) {
        this.repository = repository;
        this.ownerUid = ownerUid;
    }

    @Override
    public final void execute(BaseRealm2 realm) {
        realm.where(IMUser.class).equalTo("ownerId", ownerUid).findAll().deleteAllFromRealm();
    }
}
