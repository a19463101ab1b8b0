package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Category}.
 */
public interface r0 {

    void a(String name);

    String b();

    String i();

    void j(String apiName);
}
