/*
 * Realm migration step that gives each Conversation row a convId built from its ownerId,
 * conversationType and targetId, before convId becomes the primary key.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

final class ConversationIdFunction implements RealmObjectSchema.Function {
    @Override
    public void apply(DynamicRealmObject obj) {
        obj.set("convId", Conversation.generateId(obj.getString("ownerId"), (int) obj.getLong("conversationType"), obj.getString("targetId")));
    }
}
