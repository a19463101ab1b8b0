/*
 * Read and write pairs for a route: int id, code, name, region and notes strings, a sequence
 * position, total, pendingCount and progress counts, a long lastSyncTime and the list of Household
 * objects on the route.
 */
package io.realm;

import com.syvazo.realm.model.Household;

/**
 * Accessors of {@link com.syvazo.realm.model.Route}.
 */
public interface com_syvazo_realm_model_RouteRealmProxyInterface {

    void realmSet$code(String code);

    void realmSet$name(String name);

    String realmGet$name();

    String realmGet$code();

    void realmSet$total(int total);

    void realmSet$region(String region);

    int realmGet$sequence();

    int realmGet$pendingCount();

    void realmSet$id(int routeId);

    void realmSet$households(RealmList<Household> households);

    void realmSet$sequence(int sequence);

    String realmGet$region();

    /**
     * The sync time is a long, unlike the string timestamps of a person record.
     */
    void realmSet$lastSyncTime(long lastSyncTime);

    long realmGet$lastSyncTime();

    void realmSet$pendingCount(int pendingCount);

    int realmGet$progress();

    void realmSet$notes(String notes);

    int realmGet$id();

    String realmGet$notes();

    int realmGet$total();

    RealmList<Household> realmGet$households();

    void realmSet$progress(int progress);
}
