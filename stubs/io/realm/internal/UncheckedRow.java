// Stand-in for the Realm database, whose own build needs native code that does not run here: one stored object.
package io.realm.internal;

public class UncheckedRow {
    public final Object object;

    UncheckedRow(Object object) {
        this.object = object;
    }
}
