// Stand-in for the Realm database, whose own build needs native code that does not run here: creates stored objects.
package io.realm.internal;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;

public class OsObject {
    /** A new object of the table's class with its @PrimaryKey field set to the given value. */
    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKeyValue) {
        try {
            Object o = table.clazz.newInstance();
            for (Class<?> c = table.clazz; c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        f.setAccessible(true);
                        f.set(o, f.getType() == long.class || f.getType() == Long.class
                                ? (Object) ((Number) primaryKeyValue).longValue() : primaryKeyValue);
                    }
                }
            }
            // No duplicate key is checked here, while Realm throws
            // RealmPrimaryKeyConstraintException when the value is already in the table.
            table.rows.add(o);
            return new UncheckedRow(o);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
