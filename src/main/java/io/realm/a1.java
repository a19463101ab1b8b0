package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.FeedbackNote}.
 */
public interface a1 {

    void Y(String feedback);

    void a(String name);

    String b();

    void c(int feedbackId);

    String l0();

    int realmGet$id();
}
