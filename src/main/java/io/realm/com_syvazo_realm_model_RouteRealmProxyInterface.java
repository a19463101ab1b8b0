package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Route}.
 */
public interface com_syvazo_realm_model_RouteRealmProxyInterface {

    void C(String code);

    void G(String name);

    String H();

    String K();

    void R(int total);

    void T(String region);

    int V();

    int Z();

    void c(int routeId);

    void h0(RealmList households);

    void i0(int sequence);

    String j0();

    void m(long lastSyncTime);

    long n();

    void p0(int pendingCount);

    int r();

    void r0(String notes);

    int realmGet$id();

    String s();

    int u();

    RealmList u0();

    void y(int progress);
}
