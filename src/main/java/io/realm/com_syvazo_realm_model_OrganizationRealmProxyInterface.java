package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Organization}.
 */
public interface com_syvazo_realm_model_OrganizationRealmProxyInterface {

    void O(String domain);

    void a(String name);

    String b();

    void c(int organizationId);

    void e(String slug);

    String f();

    String l();

    int realmGet$id();
}
