// Stand-in for Realm's RealmModel: the marker of the classes Realm stores.
package io.realm;

public interface RealmModel {
}
