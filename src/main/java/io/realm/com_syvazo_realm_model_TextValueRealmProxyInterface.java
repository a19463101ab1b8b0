package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.TextValue}.
 */
public interface com_syvazo_realm_model_TextValueRealmProxyInterface {

    void U(String value);

    String k();
}
