// Stand-in for Realm's RealmCollection: a collection of stored objects that can be queried.
package io.realm;

import java.util.Collection;

public interface RealmCollection<E> extends Collection<E> {

    RealmQuery<E> where();
}
