package unnamed;

/**
 * Deletes a conversation and its messages through the manager, within the given transaction.
 */
public final class ConversationUnreadClearTask implements BaseRealm2.RealmTransaction {

    final ConversationManager manager;

    final int type;
    final String targetId;

    public ConversationUnreadClearTask(ConversationManager manager, int type, String targetId) {
        this.manager = manager;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public final void execute(BaseRealm2 realm) {
        manager.deleteConversation(realm, type, targetId);
    }

}
