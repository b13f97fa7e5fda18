// Stand-in for the Realm database, whose own build needs native code that does not run here: an object read by field name.
package io.realm;

import io.realm.internal.UncheckedRow;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DynamicRealmObject implements RealmModel {
    private final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public DynamicRealmObject(DynamicRealm realm, UncheckedRow row) {
        this(row.object);
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmQuery.fieldValue(object, fieldName);
    }

    public String getString(String fieldName) {
        return (String) RealmQuery.fieldValue(object, fieldName);
    }

    public long getLong(String fieldName) {
        return ((Number) RealmQuery.fieldValue(object, fieldName)).longValue();
    }

    public void set(String fieldName, Object value) {
        try {
            // Stores the value as given; Realm's set parses a String into a numeric or boolean
            // field, while here that throws IllegalArgumentException.
            RealmQuery.field(object.getClass(), fieldName).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public String[] getFieldNames() {
        List<String> names = new ArrayList<>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    names.add(f.getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }
}
