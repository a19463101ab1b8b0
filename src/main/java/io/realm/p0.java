package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Label}.
 */
public interface p0 {

    void a(String name);

    String b();

    String i();

    void j(String apiName);
}
