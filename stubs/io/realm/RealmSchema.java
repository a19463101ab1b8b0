// Stand-in for Realm's RealmSchema: the classes of the in-memory store, by name.
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class's schema, or null when the store has no class of that name. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(store, table);
    }

    public boolean contains(String className) {
        return store.tables.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        store.checkWrite();
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmStore.Table table = new RealmStore.Table(className);
        synchronized (store) {
            store.tables.put(className, table);
        }
        return new RealmObjectSchema(store, table);
    }
}
