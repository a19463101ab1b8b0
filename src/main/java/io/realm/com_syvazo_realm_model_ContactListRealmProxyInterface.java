/*
 * Getters and setters for a stored contact list: its id, name, slug, count, author id, people,
 * last sync time and mock flag.
 */
package io.realm;

import com.syvazo.realm.model.PeopleResult;

/**
 * Accessors of {@link com.syvazo.realm.model.ContactList}.
 */
public interface com_syvazo_realm_model_ContactListRealmProxyInterface {

    RealmList<PeopleResult> realmGet$people();

    void realmSet$name(String name);

    String realmGet$name();

    void realmSet$count(int count);

    void realmSet$id(int listId);

    /**
     * ProximityCanvassFragment sets this to true on its list with id -1.
     */
    boolean realmGet$isMockList();

    void realmSet$slug(String slug);

    void realmSet$isMockList(boolean isMockList);

    String realmGet$slug();

    int realmGet$count();

    void realmSet$people(RealmList<PeopleResult> people);

    int realmGet$author_id();

    int realmGet$id();

    void realmSet$author_id(int id);

    long realmGet$lastSyncTime();

    void realmSet$lastSyncTime(long lastSyncTime);
}
