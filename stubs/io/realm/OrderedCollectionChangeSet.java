// Stand-in for Realm's OrderedCollectionChangeSet: handed to collection change listeners; the code
// reads nothing from it.
package io.realm;

public interface OrderedCollectionChangeSet {
}
