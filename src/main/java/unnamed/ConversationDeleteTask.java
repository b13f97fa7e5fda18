package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import io.realm.Realm;

/**
 * Resets the unread count and mention flag of one conversation; the row itself is kept.
 */
public final class ConversationDeleteTask implements Realm.Transaction {

    final ConversationManager manager;
    final String convId;

    public ConversationDeleteTask(ConversationManager manager, String id) {
        this.manager = manager;
        this.convId = id;
    }

    @Override
    public final void execute(Realm realm) {
        Conversation conversation = realm.where(Conversation.class).equalTo("convId", this.convId).findFirst();
        if (conversation != null) {
            conversation.setUnreadCount(0);
            conversation.setMeMentioned(false);
        }
    }

}
