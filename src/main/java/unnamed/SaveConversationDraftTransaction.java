/*
 * Realm transaction that looks up the conversation by convId and writes the new draft and update
 * time to it. A missing conversation is left alone, and an unchanged draft leaves the time as it
 * was.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import io.realm.Realm;

/**
 * Saves a conversation draft and bumps the update time, which reorders the list.
 */
public final class SaveConversationDraftTransaction implements Realm.Transaction {

    final ConversationManager manager;

    final String convId;
    final String draft;
    final long lastUpdateTime;

    public SaveConversationDraftTransaction(ConversationManager manager, String id, String draft, long lastUpdateTime) {
        this.manager = manager;
        this.convId = id;
        this.draft = draft;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public final void execute(Realm realm) {
        Conversation conversation = (Conversation) realm.where(Conversation.class).equalTo("convId", this.convId).findFirst();
        if (conversation != null) {
            String oldDraft = conversation.getDraft();
            // A null draft is treated as empty, so clearing an empty draft does not change the
            // update time.
            if (oldDraft == null) {
                oldDraft = "";
            }

            // The time is only moved when the draft text actually changes.
            if (!oldDraft.equals(this.draft)) {
                // this.draft may itself be null. "".equals(null) is false, so a null draft over an
                // empty stored draft still writes null and moves the time.
                conversation.setDraft(this.draft);
                conversation.setLastUpdateTime(this.lastUpdateTime);
            }
        }
    }
}
