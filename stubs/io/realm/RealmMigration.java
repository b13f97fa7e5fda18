// Stand-in for the Realm database, whose own build needs native code that does not run here: a schema migration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
