package unnamed;

import io.realm.exceptions.RealmMigrationNeededException;

import java.io.FileNotFoundException;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Base for realm-backed managers; all of them share one static configuration at schema version 9.
 */
public abstract class RealmBaseManager extends BaseImManager {

    /**
     * Set once in the static block and shared by every subclass.
     */
    static RealmConfiguration realmConfig;
    public String uid;

    static {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Schema version check kept inline; the constant is never negative.
        if (9L < 0L) {
            throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: 9");
        }
        builder.schemaVersion(9L);
        realmConfig = builder.build();
    }

    public RealmBaseManager() {
        uid = "";
    }

    /**
     * Opens the realm once to detect a schema mismatch and runs the migration only when the open
     * reports one. Out of memory while opening is swallowed.
     */
    public static void migrateRealm(String uid) {
        Realm realm = null;

        try {
            realm = Realm.getInstance(realmConfig);
            // Opening succeeded, so no migration is needed and the realm is closed right away.
            realm.close();
        } catch (RealmMigrationNeededException e) {
            if (realm != null) {
                realm.close();
            }

            try {
                Realm.migrateRealm(realmConfig, new ImMigration(uid));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static Realm getRealm() {
        return Realm.getInstance(realmConfig);
    }
}
