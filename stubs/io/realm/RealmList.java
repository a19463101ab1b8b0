// Stand-in for Realm's RealmList: the list fields of the models, a plain list of objects here.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(items));
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return items.get(0);
    }

    /** Deletes the stored objects of the list from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        deleteAll(new ArrayList<>(items));
        items.clear();
        return true;
    }

    /** Deletes the stored ones of the objects, in one pass a store. */
    static void deleteAll(List<?> objects) {
        java.util.Map<RealmStore, List<RealmObject>> byStore = new java.util.HashMap<>();
        for (Object obj : objects) {
            RealmObject row = (RealmObject) obj;
            if (row.realm$store != null) byStore.computeIfAbsent(row.realm$store, s -> new ArrayList<>()).add(row);
        }
        for (java.util.Map.Entry<RealmStore, List<RealmObject>> rows : byStore.entrySet()) {
            rows.getKey().delete(rows.getValue());
        }
    }
}
