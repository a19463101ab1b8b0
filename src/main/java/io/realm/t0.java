package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Option}.
 */
public interface t0 {

    void a(String name);

    String b();

    void c(int optionId);

    int realmGet$id();
}
