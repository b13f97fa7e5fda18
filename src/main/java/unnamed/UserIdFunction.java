/*
 * Realm migration step that sets each IMUser row's id from its ownerId and uid before id becomes
 * the primary key.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

final class UserIdFunction implements RealmObjectSchema.Function {
          @Override
            public void apply(DynamicRealmObject obj) {
              obj.set("id", IMUser.generateId(obj.getString("ownerId"), obj.getString("uid")));
          }
}
