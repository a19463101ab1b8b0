// Stand-in for Realm's RealmMigration: run when a configuration of a higher schema version opens
// stored data of a lower one.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
