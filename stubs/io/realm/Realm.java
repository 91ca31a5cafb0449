// Stand-in for Realm Java, whose native engine can't run under Robolectric: a Realm kept in
// memory. Every instance opened on the same configuration shares one store (RealmStore), which
// keeps the objects per class. Writes need a write transaction (one at a time, per thread, as in
// Realm); cancelTransaction, or an exception inside executeTransaction, puts the data back as it
// was at beginTransaction. Objects handed in are copied, so later changes by the caller don't
// reach the stored data; findFirst/findAll return the stored objects themselves.
// Realm.init(Context) must run first (the app does it in its Application); its files directory is
// part of each store's key, so a Robolectric test, which gets a fresh directory, starts empty.
// Realm.deleteRealm(configuration) drops a store, e.g. between tests.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Takes the context's files directory and makes "default.realm" there the default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File directory() {
        if (directory == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return directory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before Realm.getDefaultInstance()");
        }
        return new Realm(RealmStore.open(configuration.getPath()));
    }

    /** Drops all data of the configuration; fails while an instance on it is still open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.drop(configuration.getPath());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz, null);
    }

    public void beginTransaction() {
        checkOpen();
        store.beginTransaction();
    }

    public void commitTransaction() {
        checkOpen();
        store.commitTransaction();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancelTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores a copy of the object, replacing the stored object with the same @PrimaryKey value;
     * linked objects are stored the same way (those without a primary key are added anew).
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyToRealm(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                stored.add(copyToRealmOrUpdate(object));
            }
        }
        return stored;
    }

    /** Stores copies of the objects; a primary key value that is already stored is an error. */
    public void insert(Collection<? extends RealmModel> objects) {
        checkOpen();
        for (RealmModel object : objects) {
            store.copyToRealm(object, false);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) store.copyFromRealm(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            copies.add((E) store.copyFromRealm(realmObject, copied));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.delete(store.all(clazz));
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            store.release();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
