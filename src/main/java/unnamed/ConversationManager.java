package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Keeps conversation rows in step with incoming and outgoing messages.
 */
public final class ConversationManager extends RealmBaseManager {

    static final class InstanceHolder {
        static final ConversationManager instance;

        static {
            instance = new ConversationManager();
        }
    }

    // One shared instance; every call switches the uid it works for.
    public static ConversationManager forUid(String uid) {
        InstanceHolder.instance.uid = uid;
        return InstanceHolder.instance;
    }

    /**
     * Must run inside a transaction. Creates the conversation from the message when absent;
     * otherwise it updates the latest-message fields only when the message is at least as new as
     * the stored one, is forced, or has server status 1.
     */
    final void applyMessageToConversation(Realm realm, DPMessage message, boolean forceOverride) {
        if (!realm.isClosed() && !TextUtils.isEmpty(this.uid) && !ImMessageStore.isFilteredNotify(message)) {
            String convId = Conversation.generateId(this.uid, message);
            Conversation conversation = realm.where(Conversation.class).equalTo("convId", convId).findFirst();
            if (conversation != null) {
                if (message.getMsgLocalId() >= conversation.getLatestMessageId() || forceOverride || message.getStatus() == 1) {
                    conversation.setLastUpdateTime(message.getCreateTime());
                    conversation.setLatestMessageId(message.getMsgLocalId());
                    conversation.setMessageStatus(message.getSentStatus());
                    conversation.setMessageServerStatus(message.getStatus());
                    if (message.getMsgContent() != null) {
                        conversation.setLatestMessageContent(message.getMsgContent().getRawContent());
                        conversation.setLatestMessageType(message.getMsgContent().getRawType());
                    } else {
                        // Empty strings rather than null are stored when the message has no
                        // content.
                        conversation.setLatestMessageContent("");
                        conversation.setLatestMessageType("");
                    }

                    conversation.setLastSenderId(String.valueOf(message.getSenderUid()));
                    // A forced override refreshes the preview but leaves the unread count and
                    // mention flag alone.
                    if (!forceOverride) {
                        if (!message.isSelfSend() && !message.isRead()) {
                            if (message.getStatus() == 1) {
                                // Server status 1 lowers the unread count instead of raising it,
                                // floored at zero so the count never goes negative.
                                conversation.setUnreadCount(Math.max(conversation.getUnreadCount() - 1, 0));
                            } else {
                                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                            }

                            // The mention flag is only set, never cleared, here; once true it
                            // stays until reset elsewhere.
                            if (!conversation.isMeMentioned() && message.getStatus() != 1) {
                                conversation.setMeMentioned(message.getMsgContent().isMentionMe());
                            }
                        } else if (!message.isSelfSend() && message.getMsgContent().isIllegal() && message.getMsgContent() instanceof ImageMessage) {
                            conversation.setUnreadCount(Math.max(conversation.getUnreadCount() - 1, 0));
                        }

                        if (message.isSelfSend()) {
                            // Sending a message in a conversation marks everything in it as read.
                            conversation.setUnreadCount(0);
                        }
                    }
                }
            } else {
                realm.copyToRealm(Conversation.obtain(message, this.uid));
            }
        }
    }

    /**
     * Removes the conversation row and all of its messages; must run inside a transaction.
     */
    final void deleteConversation(Realm realm, int type, String targetId) {
        if (!TextUtils.isEmpty(this.uid)) {
            String convId = Conversation.generateId(this.uid, type, targetId);
            Conversation conversation = realm.where(Conversation.class).equalTo("convId", convId).findFirst();
            if (conversation != null) {
                conversation.deleteFromRealm();
            }

            // forUid on the message store changes its shared uid to this manager's uid before it
            // is read.
            ImMessageStore store = ImMessageStore.forUid(this.uid);
            String uid = store.uid;
            if (!TextUtils.isEmpty(uid)) {
                String conversationId = Conversation.generateId(uid, type, targetId);
                RealmQuery<IMMessage> messages = realm.where(IMMessage.class).equalTo("convId", conversationId);
                if (messages != null) {
                    messages.findAll().deleteAllFromRealm();
                }
            }
        }
    }

    /**
     * Applies the message in its own transaction and closes the realm afterwards.
     */
    public final void updateConversation(DPMessage message, boolean forceOverride) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm realm) {
                ConversationManager.this.applyMessageToConversation(realm, message, forceOverride);
            }
        });
        realm.close();
    }
}
