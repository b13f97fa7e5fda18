// Stand-in for the Realm database, whose own build needs native code that does not run here: one stored object.
package io.realm.internal;

public class CheckedRow extends UncheckedRow {
    private CheckedRow(Object object) {
        super(object);
    }

    public static CheckedRow getFromRow(UncheckedRow row) {
        return new CheckedRow(row.object);
    }
}
