/*
 * Migration step that fills convId on IMMessage rows. A private message involving the owner is
 * keyed by the other party. A private message that does not involve the owner is keyed by its
 * sender if it has no serverId. Otherwise it is keyed by the two ids in a fixed order, and a copy
 * with a fresh localId gets the reverse-order convId. Other conversation types are keyed by owner
 * and targetId. Rows that already hold a convId are skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;

import io.realm.internal.CheckedRow;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

final class MessageConvIdFunction implements RealmObjectSchema.Function {
              final String userId;
              final DynamicRealm realm;

              MessageConvIdFunction(String userId, DynamicRealm realm) {
                  this.userId = userId;
                  this.realm = realm;
              }

            @Override
            public void apply(DynamicRealmObject obj) {

              // rebuild the conversationId
              {

                // Compute the base conversationId
                String convId = obj.getString("convId");
                // A non-empty convId means this row needs no rebuilding.
                if (!TextUtils.isEmpty(convId)) return;
                int conversationType = (int) obj.getLong("conversationType");
                if (conversationType == 0) {  // Private message
                  String targetId = obj.getString("targetId");
                  String fromUid = String.valueOf(obj.getLong("fromUid"));
                  // The owner must be either the receiver or the sender for the owner-centred
                  // keying below to apply.
                  if (!TextUtils.isEmpty(this.userId)
                      && (this.userId.equals(targetId) || this.userId.equals(fromUid))) {

                    if (this.userId.equals(targetId)) {  // Received message
                      convId = Conversation.generateId(this.userId, conversationType, fromUid);
                    } else if (this.userId.equals(fromUid)) {  // Message sent by the user
                      convId = Conversation.generateId(this.userId, conversationType, targetId);
                    }

                  } else {  // other messages

                    if (TextUtils.isEmpty(obj.getString("serverId"))) {  // No server id
                      convId = Conversation.generateId(fromUid, conversationType, targetId);
                    } else {  // Has server id
                      final String uid1, uid2;
                      // The comparison is by string, not by number. For example, with targetId
                      // "20" and fromUid "100", "20" sorts after "100", so uid1 is "20" and uid2
                      // is "100".
                      if (targetId.compareTo(fromUid) > 0) {
                        uid1 = targetId;
                        uid2 = fromUid;
                      } else {
                        uid1 = fromUid;
                        uid2 = targetId;
                      }
                      convId = Conversation.generateId(uid2, conversationType, uid1);

                      // duplicate message
                      Number num = this.realm.where("IMMessage").max("localId");
                      // The copy's primary key is one above the current maximum localId.
                      long index = num.longValue() + 1;
                      Table table = this.realm.getSchema().getTable("IMMessage");
                      DynamicRealmObject obj2 = new DynamicRealmObject(this.realm, CheckedRow.getFromRow(OsObject.createWithPrimaryKey(table, index)));
                      for (String s : obj.getFieldNames()) {
                        // Every other field is copied, so the copy differs from the original only
                        // in localId and then convId.
                        if (!"localId".equals(s)) {  // Ignore local id
                          obj2.set(s, obj.get(s));
                        }
                      }
                      obj2.set("convId", Conversation.generateId(uid1, conversationType, uid2));
                    }

                  }

                  // This is written for both owner and non-owner private messages.
                  obj.set("convId", convId);
                } else {  // Group message: keyed by the group for the local user
                  obj.set("convId", Conversation.generateId(this.userId, conversationType, obj.getString("targetId")));
                }
              }
            }
        }
