package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Rank}.
 */
public interface c1 {

    Integer k();

    void z(Integer value);
}
