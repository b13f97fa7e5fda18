/*
 * Runs as a Realm transaction. One query picks the owner's rows of conversation type 0 or 1,
 * sorted by topStatus and then lastUpdateTime, both descending. Each row becomes a DPConversation,
 * and the whole list goes to the callback from inside execute, so the callback runs on whatever
 * thread runs the transaction.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Loads the owner's conversations of types 0 and 1 and passes detached copies to the callback.
 */
public final class LoadConversationsTransaction implements Realm.Transaction {

    final ConversationManager manager;

    /**
     * uid is matched against the ownerId column, so only this account's conversations are loaded.
     */
    final String uid;
    final ImCallbacks.ConversationLoadCallback callback;

    public LoadConversationsTransaction(ConversationManager manager, String uuid, ImCallbacks.ConversationLoadCallback coverConversationLoadCallback) {
        this.manager = manager;
        this.uid = uuid;
        this.callback = coverConversationLoadCallback;
    }

    @Override
    public final void execute(Realm realm) {
        // Private and group conversations, pinned first, then newest first.
        RealmResults<Conversation> conversations =
                realm
                        .where(Conversation.class)
                        .equalTo("ownerId", this.uid)
                        .beginGroup()
                        .equalTo("conversationType", Integer.valueOf(0))
                        .or()
                        .equalTo("conversationType", Integer.valueOf(1))
                        .endGroup()
                        .sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING)
                        .findAll();

        List<DPConversation> result = new ArrayList();

        // Each row is copied so the list stays usable after the realm closes.
        Iterator conversation = conversations.iterator();
        while (conversation.hasNext()) {
            Conversation c = (Conversation) conversation.next();
            // Each DPConversation is built from the row while the realm is still open.
            result.add(new DPConversation(c));
        }

        // A null callback is allowed; the query still runs and the result is dropped.
        if (this.callback != null) {
            this.callback.onConversationsLoaded(result);
        }
    }
}
