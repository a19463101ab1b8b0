package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Question}.
 */
public interface com_syvazo_realm_model_QuestionRealmProxyInterface {

    String realmGet$type();

    void realmSet$id(int questionId);

    void realmSet$slug(String slug);

    String realmGet$slug();

    void realmSet$choices(RealmList choices);

    void realmSet$status(String status);

    String realmGet$status();

    void realmSet$prompt(String prompt);

    int realmGet$id();

    void realmSet$type(String type);

    RealmList realmGet$choices();

    String realmGet$prompt();
}
