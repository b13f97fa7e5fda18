/*
 * Realm transaction that sets the do-not-disturb flag of one stored discussion to the value given
 * at construction.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import io.realm.Realm;

public final class DiscussionNotDisturbSetter implements Realm.Transaction {
    final DiscussionRepository repository;
    final String discussionId;
    final String ownerId;
    final boolean notDisturb;

    public DiscussionNotDisturbSetter(DiscussionRepository repository, String discussionId, String ownerId, boolean notDisturb) {
        this.repository = repository;
        this.discussionId = discussionId;
        this.ownerId = ownerId;
        this.notDisturb = notDisturb;
    }

    @Override
    public final void execute(Realm realm) {
        // The row must match both the stored id and the owner id; when none does, execute leaves
        // the database unchanged.
        Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).equalTo("ownerId", ownerId).findFirst();
        if (discussion != null) {
            discussion.setIsNotDisturb(notDisturb);
        }
    }
}
