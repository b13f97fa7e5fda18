/*
 * Pages backwards through a conversation. The query takes all messages up to fromMessage's time in
 * ascending order. end is the index of fromMessage, found by its local id, and the count rows
 * before it are converted and returned. Without fromMessage, the newest count messages come back.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Loads up to count messages of a conversation ending just before fromMessage, oldest first.
 */
public final class LoadMessagePageTransaction implements Realm.Transaction {
  final ImMessageStore store;
  final String convId;
  final DPMessage fromMessage;
  final int count;
  final ImCallbacks.MessagePageCallback callback;
  final String uid;

  public LoadMessagePageTransaction(ImMessageStore store, String convId, DPMessage fromMessage, int count,
                     ImCallbacks.MessagePageCallback callback, String uid) {
    this.store = store;
    this.convId = convId;
    this.fromMessage = fromMessage;
    this.count = count;
    this.callback = callback;
    this.uid = uid;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery<IMMessage> query = realm.where(IMMessage.class)
        .equalTo("convId", this.convId);
    // A createTime of 0 skips the time filter, so the index search alone places fromMessage.
    if (fromMessage != null && fromMessage.getCreateTime() != 0) {
      // Adding 1 keeps messages with the same time as fromMessage.
      query.lessThan("createTime", fromMessage.getCreateTime() + 1);  // Restricts the query by the create time of fromMessage.
    }
    final RealmResults<IMMessage> realmResults = query.sort("createTime", Sort.ASCENDING).findAll();
    int end = realmResults.size(); // End index of the sublist.
    if (fromMessage != null) {
      // i > 0 never checks index 0, so a match at the first row leaves end at the size.
      for (int i = realmResults.size() - 1; i > 0; i--) {
        IMMessage entity = realmResults.get(i);
        if (entity.getLocalId() == fromMessage.getMsgLocalId()) {  // Finds the index of the fromMessage message.
          end = i;
          break;
        }
      }
    }
    // Example: with 50 results, end 30 and count 20, rows 10 to 29 are returned.
    int start = end - count;
    // start is clamped to 0: with end 15 and count 20, rows 0 to 14 are returned and onComplete
    // gets true, since 15 <= 20.
    List<IMMessage> sub = realmResults.subList(start < 0 ? 0 : start, end);
    // Rows are converted while the transaction is running and the results can still be read.
    final List<DPMessage> messages = DPMessage.getDPMessageList(sub, uid);
    // The second argument is true when no older messages remain before this page.
    callback.onComplete(messages, end <= count);  // Notifies the callback of the loaded messages.
  }
}
