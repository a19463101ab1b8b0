// Stand-in for Realm's ObjectChangeSet: handed to object change listeners; the code reads nothing from it.
package io.realm;

public interface ObjectChangeSet {
}
