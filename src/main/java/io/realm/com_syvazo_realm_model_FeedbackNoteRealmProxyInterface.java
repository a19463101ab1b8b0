/*
 * Getters and setters for a FeedbackNote's id, name and feedback. SurveyQuestionFragment shows the
 * name on a choice and sends the id as its answer.
 */
package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.FeedbackNote}.
 */
public interface com_syvazo_realm_model_FeedbackNoteRealmProxyInterface {

    void realmSet$feedback(String feedback);

    void realmSet$name(String name);

    String realmGet$name();

    void realmSet$id(int feedbackId);

    String realmGet$feedback();

    int realmGet$id();
}
