package io.realm;

/**
 * Accessors of {@link com.syvazo.realm.model.Survey}.
 */
public interface com_syvazo_realm_model_SurveyRealmProxyInterface {

    String A0();

    String N();

    void P(String path);

    void W(String title);

    void a(String name);

    String b();

    void c(int surveyId);

    void c0(String siteSlug);

    void e(String slug);

    String f();

    void g(String status);

    String h();

    RealmList n0();

    String o0();

    void q(RealmList questions);

    int realmGet$id();
}
