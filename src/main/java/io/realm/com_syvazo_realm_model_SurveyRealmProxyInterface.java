/*
 * Read and write pairs for a survey: int id, name, title, slug, siteSlug, path and status strings,
 * and its questions as a list of Question objects, each with its own choices.
 */
package io.realm;

import com.syvazo.realm.model.Question;

/**
 * Accessors of {@link com.syvazo.realm.model.Survey}.
 */
public interface com_syvazo_realm_model_SurveyRealmProxyInterface {

    String realmGet$siteSlug();

    String realmGet$title();

    void realmSet$path(String path);

    void realmSet$title(String title);

    void realmSet$name(String name);

    String realmGet$name();

    void realmSet$id(int surveyId);

    void realmSet$siteSlug(String siteSlug);

    void realmSet$slug(String slug);

    String realmGet$slug();

    void realmSet$status(String status);

    String realmGet$status();

    RealmList<Question> realmGet$questions();

    String realmGet$path();

    void realmSet$questions(RealmList<Question> questions);

    int realmGet$id();
}
