/*
 * Read and write pairs for an option's name and its int id, which cannot be null.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Option}.
 */
public interface com_syvazo_realm_model_OptionRealmProxyInterface {

    void realmSet$name(String name);

    String realmGet$name();

    void realmSet$id(int optionId);

    int realmGet$id();
}
