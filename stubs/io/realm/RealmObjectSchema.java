// Stand-in for the Realm database, whose own build needs native code that does not run here: one stored class.
package io.realm;

import java.util.ArrayList;

/** The fields of a stored class are those of its model class, so adding or removing them changes nothing here. */
public class RealmObjectSchema {
    private final Realm realm;
    private final Class<?> clazz;

    RealmObjectSchema(Realm realm, Class<?> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    /**
     * Here addIndex and addPrimaryKey ignore the field, unlike Realm, which indexes it or makes it
     * the primary key.
     */
    public RealmObjectSchema addIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        if (clazz != null) {
            for (Object o : new ArrayList<>(realm.objects(clazz))) {
                function.apply(new DynamicRealmObject(o));
            }
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
