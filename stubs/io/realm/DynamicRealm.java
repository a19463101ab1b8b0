// Stand-in for Realm's DynamicRealm: the in-memory store seen by class and field names, as a
// migration sees it.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    /** Opens the store without migrating it; a new store takes the configuration's version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration, false), configuration);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public DynamicRealmObject createObject(String className) {
        store.checkWrite();
        RealmStore.Table table = store.tables.get(className);
        if (table == null) throw new IllegalArgumentException("Class not found: " + className);
        DynamicRealmObject row = new DynamicRealmObject(null);
        for (java.util.Map.Entry<String, Object> field : table.fields.entrySet()) {
            row.realm$values().put(field.getKey(), field.getValue() instanceof Class
                    ? RealmStore.defaultValue((Class<?>) field.getValue()) : null);
        }
        row.realm$store = store;
        synchronized (store) {
            table.rows.add(row);
        }
        return row;
    }
}
