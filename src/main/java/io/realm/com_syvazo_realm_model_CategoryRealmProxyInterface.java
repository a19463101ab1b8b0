/*
 * Getters and setters for a Category's display name and API name.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Category}.
 */
public interface com_syvazo_realm_model_CategoryRealmProxyInterface {

    void realmSet$name(String name);

    String realmGet$name();

    String realmGet$apiName();

    void realmSet$apiName(String apiName);
}
