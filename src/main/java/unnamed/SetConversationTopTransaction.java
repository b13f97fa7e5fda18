/*
 * Run as a Realm transaction, it looks up a conversation by convId and writes its pin flag. When
 * no conversation has that id, nothing is written and no error is raised.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import io.realm.Realm;

/**
 * Pins or unpins a conversation; pinned rows have top status 1 and sort first.
 */
public final class SetConversationTopTransaction implements Realm.Transaction {

    final ConversationManager manager;

    final String convId;
    final boolean isTop;

    public SetConversationTopTransaction(ConversationManager manager, String id, boolean isTop) {
        this.manager = manager;
        this.convId = id;
        this.isTop = isTop;
    }

    @Override
    public final void execute(Realm realm) {
        Conversation conversation = realm.where(Conversation.class).equalTo("convId", this.convId).findFirst();
        if (conversation != null) {
            // Realm stores the change when the surrounding transaction commits.
            conversation.setTopStatus(this.isTop ? 1 : 0);
        }

    }
}
