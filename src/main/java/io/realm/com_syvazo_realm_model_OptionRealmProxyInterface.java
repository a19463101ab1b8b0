package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Option}.
 */
public interface com_syvazo_realm_model_OptionRealmProxyInterface {

    void a(String name);

    String b();

    void c(int optionId);

    int realmGet$id();
}
