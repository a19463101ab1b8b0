// Stand-in for Realm's OrderedRealmCollectionChangeListener: called after a commit with the
// changed collection.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {

    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
