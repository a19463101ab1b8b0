// Stand-in for Realm's RealmObject (Realm's native core does not run here): the base of the
// models. A stored object belongs to its in-memory store; values written by name that the model
// has no field or accessor for are kept beside it.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realm$store;

    transient boolean realm$deleted;

    private transient Map<String, Object> realm$values;

    Map<String, Object> realm$values() {
        if (realm$values == null) realm$values = new HashMap<>();
        return realm$values;
    }

    /** True unless the object was stored and has since been deleted. */
    public final boolean isValid() {
        return realm$store != null || !realm$deleted;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.delete(java.util.Collections.singletonList(this));
    }

    /** The listener is called after each commit while the object is stored. */
    public final <E extends RealmModel> void addChangeListener(final RealmObjectChangeListener<E> listener) {
        if (realm$store == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        RealmStore.addListener(this, listener, new Runnable() {
            @Override
            public void run() {
                if (realm$store != null) listener.onChange(RealmStore.<E>cast(RealmObject.this), new ObjectChangeSet() {
                });
            }
        });
    }
}
