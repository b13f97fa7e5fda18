package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Deletes at most one message, the first with the given localId.
 */
public final class DeleteMessageByLocalIdTask implements Realm.Transaction {
  final ImMessageStore store;
  final long localId;

  public DeleteMessageByLocalIdTask(ImMessageStore store, long localId) {
    this.store = store;
    this.localId = localId;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery<IMMessage> imMessages = realm.where(IMMessage.class).equalTo("localId", localId);  // Query for messages with the given localId.
    // where().equalTo() returns a query object, so this check only guards the chained call.
    if (imMessages != null) {
      IMMessage entity = imMessages.findFirst();  // Finds the first message that matches the query.
      if (entity != null) {
        entity.deleteFromRealm();
      }
    }
  }
}
