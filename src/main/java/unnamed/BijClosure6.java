package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;

/**
 * Pins or unpins a conversation; pinned rows have top status 1 and sort first.
 */
public final class BijClosure6 implements BaseRealm2.RealmTransaction {

    final ConversationManager manager;

    final String convId;
    final boolean isTop;

    public BijClosure6(ConversationManager manager, String id, boolean isTop) {
        this.manager = manager;
        this.convId = id;
        this.isTop = isTop;
    }

    @Override
    public final void execute(BaseRealm2 realm) {
        Conversation conversation = realm.query(Conversation.class).equalTo("convId", this.convId).findFirst();
        if (conversation != null) {
            conversation.setTopStatus(this.isTop ? 1 : 0);
        }

    }
}
