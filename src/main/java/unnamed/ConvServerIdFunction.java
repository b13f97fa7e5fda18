/*
 * Realm migration step that fills each IMMessage row's convServerId from its convId and serverId.
 * Rows missing either value are left untouched.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

final class ConvServerIdFunction implements RealmObjectSchema.Function {
    @Override
    public void apply(DynamicRealmObject obj) {
        String msgId = obj.getString("serverId");
        if (msgId == null) return;
        // convId is readable here because ImMigration runs MessageConvIdFunction before this
        // transform.
        String convId = obj.getString("convId");
        if (convId == null) return;
        obj.set("convServerId", IMMessage.generateConvServerId(convId, msgId));
    }
}
