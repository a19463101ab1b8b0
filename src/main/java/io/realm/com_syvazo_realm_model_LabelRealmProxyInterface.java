/*
 * Read and write pairs for a label's name and its separate apiName, both strings.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Label}.
 */
public interface com_syvazo_realm_model_LabelRealmProxyInterface {

    void realmSet$name(String name);

    String realmGet$name();

    String realmGet$apiName();

    void realmSet$apiName(String apiName);
}
