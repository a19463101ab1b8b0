/*
 * Read and write pairs for an organization's int id, name, slug and domain; the id is a primitive
 * int, so it can never be null.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Organization}.
 */
public interface com_syvazo_realm_model_OrganizationRealmProxyInterface {

    void realmSet$domain(String domain);

    void realmSet$name(String name);

    String realmGet$name();

    void realmSet$id(int organizationId);

    void realmSet$slug(String slug);

    String realmGet$slug();

    String realmGet$domain();

    int realmGet$id();
}
