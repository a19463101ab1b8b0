package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Rank}.
 */
public interface com_syvazo_realm_model_RankRealmProxyInterface {

    Integer realmGet$value();

    void realmSet$value(Integer value);
}
