package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Category}.
 */
public interface com_syvazo_realm_model_CategoryRealmProxyInterface {

    void a(String name);

    String b();

    String i();

    void j(String apiName);
}
