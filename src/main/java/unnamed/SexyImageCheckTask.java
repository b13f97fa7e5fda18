package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import io.realm.Realm;

/**
 * Looks up a message by server ID inside a transaction and passes it to the callback.
 */
public final class SexyImageCheckTask implements Realm.Transaction {
  final ImMessageStore store;
  final String serverId;
  final ImCallbacks.MessageCallback callback;

  public SexyImageCheckTask(ImMessageStore store, String serverId, ImCallbacks.MessageCallback callback) {
    this.store = store;
    this.serverId = serverId;
    this.callback = callback;
  }

  @Override
  public void execute(Realm realm) {
    IMMessage entity = realm.where(IMMessage.class)  // Retrieves the message entity from the Realm database based on the serverId.
        .equalTo("serverId", this.serverId)
        .findFirst();
    if (entity != null) {
      DPMessage message = new DPMessage(entity, store.currentUid());  // Converts the message entity to a DPMessage object.
      // The callback runs inside the transaction and is never called if no message matches.
      callback.onMessage(message);
    }
  }
}
