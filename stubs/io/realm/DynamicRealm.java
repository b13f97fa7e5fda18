// Stand-in for the Realm database, whose own build needs native code that does not run here: access by class name.
package io.realm;

public class DynamicRealm {
    final Realm realm;
    private final RealmSchema schema;

    DynamicRealm(Realm realm) {
        this.realm = realm;
        this.schema = new RealmSchema(realm);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(realm, schema.classOf(className));
    }
}
