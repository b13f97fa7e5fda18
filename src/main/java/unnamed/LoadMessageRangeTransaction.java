/*
 * Loads the slice of a conversation that lies between two known messages. Rows before
 * fromMessage's time are sorted ascending. start is fromMessage's index, found by local id, and
 * end is targetMessage's index. subList(start, end) leaves out the target row. A second query
 * counts newer messages to decide the flag passed with the list.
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
 * Loads the messages between fromMessage and targetMessage in ascending time order.
 */
public final class LoadMessageRangeTransaction implements Realm.Transaction {
  final ImMessageStore store;
  final String convId;
  final DPMessage fromMessage;
  final DPMessage targetMessage;
  final ImCallbacks.MessagePageCallback callback;
  final String uid;

  public LoadMessageRangeTransaction(ImMessageStore store, String convId, DPMessage fromMessage, DPMessage targetMessage, ImCallbacks.MessagePageCallback callback, String uid) {
    this.store = store;
    this.convId = convId;
    this.fromMessage = fromMessage;
    this.targetMessage = targetMessage;
    this.callback = callback;
    this.uid = uid;
  }

  /**
   * Loads the messages of the conversation from fromMessage up to targetMessage.
   * The method queries the local database, filters messages based on creation time, and then passes
   * the list of messages to the callback.
   *
   * @param realm The Realm database instance.
   */
  @Override
  public void execute(Realm realm) {
    RealmQuery<IMMessage> query = realm.where(IMMessage.class)
        .equalTo("convId", this.convId);  // Find messages matching the conversation ID.
    // A null fromMessage or a createTime of 0 leaves all of the conversation's rows in the
    // results.
    if (fromMessage != null && fromMessage.getCreateTime() != 0) {
      // Rows at or after fromMessage's time are excluded, so the fromMessage row itself only
      // matches by localId if it lies earlier.
      query.lessThan("createTime", fromMessage.getCreateTime());  // Filter messages created before the fromMessage message.
    }
    final RealmResults<IMMessage> realmResults =
        query.sort("createTime", Sort.ASCENDING).findAll();
    int end = realmResults.size();
    // Without targetMessage, end is the size and the slice runs to the last row.
    if (targetMessage != null) {
      // Index 0 is never tested, so a target at the first row leaves end at the size.
      for (int i = realmResults.size() - 1; i > 0; i--) {
        IMMessage entity = realmResults.get(i);
        if (entity.getLocalId() == targetMessage.getMsgLocalId()) {
          end = i;
          break;
        }
      }
    }
    // Example: of 40 rows, with fromMessage at index 5 and targetMessage at index 12, the seven
    // rows 5 to 11 are returned.
    int start = 0;  // Start index of the sublist.
    // A linear search from the front; if fromMessage is not among the results, start stays 0 and
    // the slice begins at the oldest row.
    for (int i = 0; i < realmResults.size(); i++) {
      // fromMessage may be null, as above.
      if (fromMessage != null && realmResults.get(i).getLocalId() == fromMessage.getMsgLocalId()) {
        start = i;
        break;
      }
    }
    // subList throws if start exceeds end.
    final List<IMMessage> sub = realmResults.subList(start, end);
    // Counts the messages newer than fromMessage, used only for the empty-remainder flag.
    final int total = fromMessage == null ? 0 : realm.where(IMMessage.class)
        .equalTo("convId", this.convId)
        .greaterThan("createTime", fromMessage.getCreateTime())
        .sort("createTime", Sort.ASCENDING)
        .findAll().size();
    // Nothing remains only when the range starts at the first row and no newer messages exist.
    boolean isRemainEmpty = (start == 0 && total == 0);
    // Conversion happens inside the transaction, while the result rows are still valid.
    final List<DPMessage> messages = DPMessage.getDPMessageList(sub, uid);
    // isRemainEmpty is true, for example, when fromMessage is null, since total and start are then
    // both 0.
    callback.onComplete(messages, isRemainEmpty);
  }
}
