// Stand-in for the Realm database, whose own build needs native code that does not run here: an error it reports.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String detailMessage) {
        super(detailMessage);
    }
}
