/*
 * Read and write pairs for a survey question: int id, slug, status, type and prompt strings, and
 * its choices as a list of FeedbackNote objects. A Survey holds its questions as a list of these.
 */
package io.realm;

import com.syvazo.realm.model.FeedbackNote;

/**
 * Accessors of {@link com.syvazo.realm.model.Question}.
 */
public interface com_syvazo_realm_model_QuestionRealmProxyInterface {

    String realmGet$type();

    void realmSet$id(int questionId);

    void realmSet$slug(String slug);

    String realmGet$slug();

    void realmSet$choices(RealmList<FeedbackNote> choices);

    void realmSet$status(String status);

    String realmGet$status();

    void realmSet$prompt(String prompt);

    int realmGet$id();

    void realmSet$type(String type);

    RealmList<FeedbackNote> realmGet$choices();

    String realmGet$prompt();
}
