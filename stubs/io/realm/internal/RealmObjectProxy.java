// Stand-in for the Realm database, whose own build needs native code that does not run here: the stored-copy mark.
package io.realm.internal;

/** Implemented by Realm's generated copies of model classes; the in-memory store keeps the objects themselves. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
