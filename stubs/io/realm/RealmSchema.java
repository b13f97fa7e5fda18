// Stand-in for the Realm database, whose own build needs native code that does not run here: the stored classes.
package io.realm;

import io.realm.internal.Table;

/** Each stored class is a model class of the app, found by its simple name among the classes in the store. */
public class RealmSchema {
    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    Class<?> classOf(String className) {
        synchronized (realm.store) {
            for (Class<?> c : realm.store.keySet()) {
                if (c.getSimpleName().equals(className)) {
                    return c;
                }
            }
        }
        return null;
    }

    public RealmObjectSchema get(String className) {
        Class<?> c = classOf(className);
        return c == null ? null : new RealmObjectSchema(realm, c);
    }

    /** A class is stored under its model class, which is not known here until its first object is stored. */
    public RealmObjectSchema create(String className) {
        // Realm throws IllegalArgumentException when the class already exists; this stub returns a
        // schema for it instead.
        return new RealmObjectSchema(realm, classOf(className));
    }

    public void remove(String className) {
        Class<?> c = classOf(className);
        if (c != null) {
            synchronized (realm.store) {
                realm.store.remove(c);
            }
        }
    }

    public Table getTable(String className) {
        Class<?> c = classOf(className);
        return new Table(c, c == null ? new java.util.ArrayList<Object>() : realm.objects(c));
    }
}
