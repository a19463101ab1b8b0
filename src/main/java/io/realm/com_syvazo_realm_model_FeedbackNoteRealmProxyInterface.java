package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.FeedbackNote}.
 */
public interface com_syvazo_realm_model_FeedbackNoteRealmProxyInterface {

    void Y(String feedback);

    void a(String name);

    String b();

    void c(int feedbackId);

    String l0();

    int realmGet$id();
}
