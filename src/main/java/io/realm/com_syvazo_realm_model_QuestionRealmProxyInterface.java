package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Question}.
 */
public interface com_syvazo_realm_model_QuestionRealmProxyInterface {

    String B0();

    void c(int questionId);

    void e(String slug);

    String f();

    void f0(RealmList choices);

    void g(String status);

    String h();

    void p(String prompt);

    int realmGet$id();

    void t(String type);

    RealmList v();

    String z0();
}
