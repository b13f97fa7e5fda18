package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import io.realm.Realm;

/**
 * Single-message form of saveMessages, but without the illegal or self-only checks, so every new
 * message updates its conversation.
 */
public final class SaveMessageTask implements Realm.Transaction {
  final ImMessageStore store;
  final DPMessage message;
  final String uid;

  public SaveMessageTask(ImMessageStore store, DPMessage message, String uid) {
    this.store = store;
    this.message = message;
    this.uid = uid;
  }

  @Override
  public void execute(Realm realm) {
    boolean isHasMessage = false;
    // Server-ID dedup is scoped to the conversation through convServerId.
    if (message.getId() != null) {  // Check if a message with the same server ID already exists.
      String convId = Conversation.generateId(uid, message);  // Generate the conversation ID.
      String convServerId = IMMessage.generateConvServerId(convId, message.getId());
      IMMessage entity = realm.where(IMMessage.class).equalTo("convServerId", convServerId).findFirst();  // Find the message with the calculated conversation server ID.
      isHasMessage = entity != null;
      if (isHasMessage) {
        message.setMsgLocalId(entity.getLocalId());
      }
    } else {
      isHasMessage = realm.where(IMMessage.class).equalTo("localId", message.getMsgLocalId()).findFirst() != null;
    }
    if (!isHasMessage) {
      // A zero localId means unassigned; the new ID is max plus one, or 1 when the table is empty.
      if (message.getMsgLocalId() == 0) {
        long newLocalId;
        Number num = realm.where(IMMessage.class).max("localId");  // Get the maximum local ID of existing messages.
        newLocalId = num == null ? 1 : num.longValue() + 1;  // Assign a new local ID.
        message.setMsgLocalId(newLocalId);
      }
      IMMessage imMessage = new IMMessage(message, uid);  // Create a new IMMessage entity.
      realm.copyToRealm(imMessage);
      // History messages are stored but do not change the conversation.
      if (message.isConvTypeValid() && !message.isHistoryFormServer()) {  // Apply the message to the conversation.
        ConversationManager.forUid(uid).applyMessageToConversation(realm, message, false);
      }
    }
  }
}
