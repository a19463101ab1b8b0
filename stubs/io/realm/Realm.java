// Stand-in for Realm (its native core is built for Android devices only): a typed view of the
// in-memory store of a configuration. Opening a configuration whose schema version is above the
// stored one runs its migration first.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    private static Context application;

    /** A new application is a new process: its stores start empty, with no listeners. */
    public static synchronized void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            RealmStore.reset();
        }
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration, true), configuration);
    }

    /** Runs the transaction in a write; a failure undoes nothing but the commit, and is thrown on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.cancel();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> RealmStore.cast(store.rows(clazz)));
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.delete(store.rows(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.create(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.put(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.put(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) stored.add(store.put(object, true, done));
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        store.put(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyToRealmOrUpdate(objects);
    }

    /** An unstored deep copy, which stays as it is whatever happens to the store. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return RealmStore.copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) copies.add(RealmStore.copy(object, done));
        return copies;
    }
}
