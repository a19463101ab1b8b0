// Stand-in for Realm's RealmResults: the live result of a query. It runs its query again whenever
// the stored data has changed since it last looked; its iterator walks the result of that moment.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Supplier<List<E>> query;
    private List<E> rows;
    private long seen;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    private List<E> rows() {
        if (rows == null || seen != RealmStore.changes) {
            seen = RealmStore.changes;
            rows = Collections.unmodifiableList(query.get());
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(rows()));
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public boolean deleteAllFromRealm() {
        List<E> doomed = rows();
        RealmList.deleteAll(doomed);
        return !doomed.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        RealmStore.addListener(this, listener, () -> listener.onChange(this));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        // The change set passed here is empty, whereas Realm's reports the inserted, deleted and
        // changed indexes, so listeners there can update only those rows.
        RealmStore.addListener(this, listener, () -> listener.onChange(this, new OrderedCollectionChangeSet() {
        }));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        RealmStore.removeListeners(this, listener);
    }

    public void removeAllChangeListeners() {
        RealmStore.removeListeners(this, null);
    }
}
