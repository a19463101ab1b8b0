package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Label}.
 */
public interface com_syvazo_realm_model_LabelRealmProxyInterface {

    void a(String name);

    String b();

    String i();

    void j(String apiName);
}
