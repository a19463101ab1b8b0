package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Rank}.
 */
public interface com_syvazo_realm_model_RankRealmProxyInterface {

    Integer k();

    void z(Integer value);
}
