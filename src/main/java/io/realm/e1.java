package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.TextValue}.
 */
public interface e1 {

    void U(String value);

    String k();
}
