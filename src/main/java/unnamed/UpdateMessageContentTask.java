package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import io.realm.Realm;

/**
 * Marks a stored message illegal and read, then refreshes its conversation.
 */
public final class UpdateMessageContentTask implements Realm.Transaction {
  final ImMessageStore store;
  final String serverId;
  final String uid;

  public UpdateMessageContentTask(ImMessageStore store, String serverId, String uid) {
    this.store = store;
    this.serverId = serverId;
    this.uid = uid;
  }

  @Override
  public void execute(Realm realm) {
    IMMessage entity = realm.where(IMMessage.class).equalTo("serverId", serverId).findFirst();  // Retrieves the message from the Realm database by its server ID.
    if (entity != null) {
      DPMessage message = new DPMessage(entity, store.currentUid());  // Creates a DPMessage object from the retrieved entity.
      message.getMsgContent().setIsIllegal(true);  // Marks the message content as illegal.
      message.setRead(true);  // Marks the message as read.
      // The raw content is re-serialized so the illegal flag persists in the entity.
      entity.setContent(message.getMsgContent().getRawContent());  // Updates the content of the entity with the modified message content.
      entity.setRead(true);
      // The passed uid is used here, while the message was built with store.currentUid().
      ConversationManager.forUid(uid).applyMessageToConversation(realm, message, false);
    }
  }
}
