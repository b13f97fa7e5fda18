/*
 * Checks that FriendListLoader, run as a Realm transaction, reports only one owner's friends. The
 * test seeds the repository's Realm with users of two owners, including one non-friend, and
 * overwrites one record by id. It then runs the loader for owner 1 and collects the uids its
 * callback receives. The expected order [10, 11] puts relation 7 before relation 5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendListLoaderTest {

    /**
     * Builds an unmanaged IMUser whose id is generated from owner and uid, so two users with the
     * same pair share one id.
     */
    private static IMUser user(String owner, String uid, int relation, boolean friend) {
        IMUser user = new IMUser();
        user.setOwnerId(owner);
        user.setUid(uid);
        user.setId(IMUser.generateId(owner, uid));
        user.setRelationValue(relation);
        user.setFriend(friend);
        return user;
    }

    @Test
    public void loadsTheOwnersFriendsFromTheStoreByRelation() {
        // Realm must be initialised with a context before FriendRepository opens its realm.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = FriendRepository.getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.copyToRealm(user("1", "10", 1, true));
                r.copyToRealm(user("1", "11", 5, true));
                // uid 12 is not a friend and uid 13 belongs to owner 2; neither is expected in the
                // result.
                r.copyToRealm(user("1", "12", 9, false));
                r.copyToRealm(user("2", "13", 3, true));
                // stored again under the same id: replaces the first record of uid 10
                r.copyToRealmOrUpdate(user("1", "10", 7, true));
            }
        });
        final List<String> uids = new ArrayList<>();
        // Running the loader through executeTransaction makes it run synchronously on this thread,
        // so uids is filled before the realm is closed and the assertion runs.
        realm.executeTransaction(new FriendListLoader(FriendRepository.getInstance("1"), "1",
                new ImCallbacks.FriendLoadCallback() {
                    @Override
                    public void onFriendsLoaded(List<DPFriend> friends) {
                        for (DPFriend friend : friends) {
                            uids.add(friend.getUid());
                        }
                    }
                }));
        realm.close();
        // Only 10 and 11 remain. After the update, 10 carries relation 7; 11 carries relation 5.
        assertEquals("[10, 11]", uids.toString());
    }
}
