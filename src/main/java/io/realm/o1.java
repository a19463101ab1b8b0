package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.NameWrapper}.
 */
public interface o1 {

    String X();

    void A(String name);
}
