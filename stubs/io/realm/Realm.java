// Stand-in for Realm's io.realm.Realm (the library is not served, and its native core can't load
// on the JVM). Each instance is a handle on the in-memory store named by its configuration (see
// RealmStore); only the members the app calls are here.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Realm {
    /** The files directory of the app, where Realm keeps its files by default. */
    static File defaultDirectory;

    /** Async transactions run one after another on a background thread, as in Realm. */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "realm-async-transaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        defaultDirectory = context.getFilesDir();
    }

    /** Opens the store of the configuration, migrating it first when its version is older. */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, RealmStore.open(configuration));
    }

    /** Ends this instance only; like Realm's file, the store and its data live on. */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * Runs the transaction while holding the store, so writes from other threads wait. When it
     * throws, every change it made is undone and the exception is passed on.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.runTransaction(this, transaction);
    }

    /**
     * Runs the transaction later on a background thread with its own instance. With no error
     * callback (the app passes none), a failure is rolled back and left to that thread.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = getInstance(configuration);
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
            }
        });
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Stores a copy of the object and of the objects it links to, and returns the stored copy.
     * An object this Realm already manages is returned as it is.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkOpen();
        return store.copyIn(object, false);
    }

    /** Like copyToRealm, but objects whose primary key is already stored update that object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkOpen();
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, true);
    }

    /** A detached deep copy of a managed object, usable after close and on any thread. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!((RealmObject) realmObject).isManaged()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        checkOpen();
        return store.copyOut(realmObject);
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkOpen();
        store.deleteAll(null);
    }
}
