// Stand-in for Realm's RealmObjectChangeListener: called after a commit with the stored object.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T t, ObjectChangeSet changeSet);
}
