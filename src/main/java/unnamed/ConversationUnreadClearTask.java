package unnamed;

import io.realm.Realm;

/**
 * Deletes a conversation and its messages through the manager, within the given transaction.
 */
public final class ConversationUnreadClearTask implements Realm.Transaction {

    final ConversationManager manager;

    final int type;
    final String targetId;

    public ConversationUnreadClearTask(ConversationManager manager, int type, String targetId) {
        this.manager = manager;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public final void execute(Realm realm) {
        manager.deleteConversation(realm, type, targetId);
    }

}
