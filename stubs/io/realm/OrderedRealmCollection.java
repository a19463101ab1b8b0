// Stand-in for Realm's OrderedRealmCollection: an ordered RealmCollection (RealmResults, RealmList).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E>, RealmCollection<E> {
}
