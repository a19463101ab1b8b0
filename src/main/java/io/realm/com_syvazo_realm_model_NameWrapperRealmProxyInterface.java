/*
 * Reads and writes one name string; PeopleResult keeps its tags as a list of these.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.NameWrapper}.
 */
public interface com_syvazo_realm_model_NameWrapperRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String name);
}
