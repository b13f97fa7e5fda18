/*
 * Realm transaction that deletes a stored IMMessage by serverId. It must be passed to a Realm
 * transaction call so that the delete runs inside a write.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class DeleteMessageByIdTask implements Realm.Transaction {
  final ImMessageStore store;
  final String serverId;

  public DeleteMessageByIdTask(ImMessageStore store, String serverId) {
    this.store = store;
    this.serverId = serverId;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery<IMMessage> imMessages = realm.where(IMMessage.class).equalTo("serverId", serverId);  // Query for messages with the given serverId.
    if (imMessages != null) {
      // Only the first matching row is removed, and other rows with the same serverId remain. If
      // nothing matches, nothing changes.
      IMMessage entity = imMessages.findFirst();
      if (entity != null) {
        entity.deleteFromRealm();
      }
    }
  }
}
