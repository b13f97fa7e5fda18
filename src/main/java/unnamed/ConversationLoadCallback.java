/*
 * Wraps another conversation-load callback so that loaded conversations pass through the client's
 * setTargets before the wrapped callback sees them. Both the client and the wrapped callback are
 * fixed at construction. The wrapped callback may be null, in which case the list is completed and
 * then dropped.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;

import java.util.List;

/**
 * Completes the conversations read from the store before handing them on: each gets its target
 * (the friend, discussion or association, looked up in batch), and a discussion also the nickname
 * of its last sender, through ImClient.setTargets as ImClient.getConversations does.
 */
public final class ConversationLoadCallback implements ImCallbacks.ConversationLoadCallback {
    final ImClient client;
    final ImCallbacks.ConversationLoadCallback callback;

    public ConversationLoadCallback(ImClient client, ImCallbacks.ConversationLoadCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConversationsLoaded(List<DPConversation> conversations) {
        // setTargets runs before the hand-off, so whatever it does to the list is finished before
        // the wrapped callback is called.
        client.setTargets(conversations);
        if (callback != null) {
            callback.onConversationsLoaded(conversations);
        }
    }
}
