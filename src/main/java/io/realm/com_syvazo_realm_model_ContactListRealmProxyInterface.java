package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.ContactList}.
 */
public interface com_syvazo_realm_model_ContactListRealmProxyInterface {

    RealmList F();

    void a(String name);

    String b();

    void b0(int count);

    void c(int listId);

    boolean d0();

    void e(String slug);

    void e0(boolean isMockList);

    String f();

    int g0();

    void o(RealmList people);

    int realmGet$author_id();

    int realmGet$id();

    void realmSet$author_id(int id);

    long s0();

    void w(long lastSyncTime);
}
