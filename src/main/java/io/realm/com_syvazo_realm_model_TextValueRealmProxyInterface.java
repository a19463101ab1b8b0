/*
 * Reads and writes one text string; the setter calls its parameter value.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.TextValue}.
 */
public interface com_syvazo_realm_model_TextValueRealmProxyInterface {

    void realmSet$text(String value);

    String realmGet$text();
}
