// Stand-in for Realm's BaseRealm: what Realm and DynamicRealm share over the in-memory store.
package io.realm;

import java.io.Closeable;

abstract class BaseRealm implements Closeable {

    final RealmStore store;
    final RealmConfiguration configuration;

    BaseRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public void beginTransaction() {
        store.begin();
    }

    /** Ends the write; change listeners are called after it. */
    public void commitTransaction() {
        store.commit();
    }

    /** Nothing to catch up with: every instance reads the store itself. */
    public void refresh() {
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void close() {
    }
}
