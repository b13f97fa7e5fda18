// Stand-in for the Realm database, whose own build needs native code that does not run here: an in-memory store.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects copied into a realm are kept as they are (not copied), in one list per class, in a store
 * per configuration name; queries return those same objects, so changes made to them are stored.
 */
public class Realm {
    static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static Context applicationContext;

    final Map<Class<?>, List<Object>> store;
    final RealmConfiguration configuration;
    private boolean closed;

    Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Map<Class<?>, List<Object>> s = STORES.get(configuration.getRealmFileName());
            if (s == null) {
                s = new HashMap<>();
                STORES.put(configuration.getRealmFileName(), s);
            }
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        // Each call gives a new instance; Realm returns one reference-counted instance per thread
        // and configuration, so each getInstance needs its own close.
        return new Realm(configuration);
    }

    /** Without a stored realm of that name there is nothing to migrate, as with a missing file. */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) throws FileNotFoundException {
        synchronized (STORES) {
            if (!STORES.containsKey(configuration.getRealmFileName())) {
                throw new FileNotFoundException(configuration.getRealmFileName());
            }
        }
        Realm realm = new Realm(configuration);
        // Gives the configuration's version as both the old and the new version; Realm gives the
        // version stored in the file as the old one.
        migration.migrate(new DynamicRealm(realm), configuration.getSchemaVersion(), configuration.getSchemaVersion());
    }

    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (store) {
            // Changes already made stay if the transaction throws; Realm cancels the transaction
            // and undoes them before rethrowing.
            transaction.execute(this);
        }
    }

    /**
     * Runs later with a realm of its own, so the caller may close this one at once, as with Realm:
     * posted to the calling thread's looper (the store needs no background writer), or at once on
     * a thread without a looper.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkIfValid();
        final Realm realm = new Realm(configuration);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                realm.executeTransaction(transaction);
                realm.close();
            }
        };
        if (Looper.myLooper() == null) {
            run.run();
        } else {
            new Handler(Looper.myLooper()).post(run);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        Object key = RealmQuery.primaryKey(object);
        if (key != null && find(object.getClass(), key) != null) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + key);
        }
        add(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        Object key = RealmQuery.primaryKey(object);
        if (key == null && RealmQuery.primaryKeyField(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object old = find(object.getClass(), key);
        if (old != object) {
            if (old != null) {
                remove(old);
            }
            add(object);
        }
        return object;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    void checkIfValid() {
        // Only checks for closing; Realm also throws when the instance is used from a thread other
        // than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    List<Object> objects(Class<?> clazz) {
        synchronized (store) {
            List<Object> list = store.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                store.put(clazz, list);
            }
            return list;
        }
    }

    void add(Object object) {
        objects(object.getClass()).add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
    }

    void remove(Object object) {
        objects(object.getClass()).remove(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = null;
        }
    }

    private Object find(Class<?> clazz, Object key) {
        for (Object o : objects(clazz)) {
            Object k = RealmQuery.primaryKey(o);
            if (k != null && k.equals(key)) {
                return o;
            }
        }
        return null;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
