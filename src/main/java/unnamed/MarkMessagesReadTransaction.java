/*
 * A Realm.Transaction: Realm calls execute with the open instance, and the setRead changes made
 * inside it are written together as one transaction.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;

import java.util.List;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Marks each listed server ID as read; IDs with no stored message are skipped silently.
 */
public final class MarkMessagesReadTransaction implements Realm.Transaction {
  final ImMessageStore store;
  final List serverIds;

  public MarkMessagesReadTransaction(ImMessageStore store, List serverIds) {
    this.store = store;
    this.serverIds = serverIds;
  }

  @Override
  public void execute(Realm realm) {
    // The raw list is cast per element, so a non-String entry throws ClassCastException.
    for (String serverId : (List<String>) serverIds) {
      RealmQuery<IMMessage> imMessages = realm.where(IMMessage.class).equalTo("serverId", serverId);
      if (imMessages != null) {
        // findFirst marks only one message per server ID; a second stored message with the same
        // serverId stays unread.
        IMMessage entity = imMessages.findFirst();
        if (entity != null) {
          entity.setRead(true);
        }
      }
    }
  }
}
