package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_SurveyRealmProxyInterface;

/**
 * Contains information about a survey.
 */
public class Survey extends RealmObject implements com_syvazo_realm_model_SurveyRealmProxyInterface {

    @SerializedName("id")
    @PrimaryKey
    public int surveyId;

    @SerializedName("name")
    public String name;

    @SerializedName("slug")
    public String slug;

    @SerializedName("title")
    public String title;

    /**
     * Kept as the raw string from JSON and not checked against any fixed set.
     */
    @SerializedName("status")
    public String status;

    /**
     * JSON "site_slug" maps here. It is read through A0 and set through c0, separate from slug,
     * which uses e and f.
     */
    @SerializedName("site_slug")
    public String siteSlug;

    /**
     * Filled from the JSON "questions" array, and each Question carries its own choices.
     */
    @SerializedName("questions")
    public RealmList<Question> questions;


    @SerializedName("path")
    public String path;

    public Survey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the name directly, so this is null when the name is unset.
     */
    @Override
    public String toString() {
        return b();
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public String A0() {
        return siteSlug;
    }

    @Override
    public String N() {
        return title;
    }

    @Override
    public void P(String path) {
        this.path = path;
    }

    @Override
    public void W(String title) {
        this.title = title;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void c(int surveyId) {
        this.surveyId = surveyId;
    }

    @Override
    public void c0(String siteSlug) {
        this.siteSlug = siteSlug;
    }

    @Override
    public void e(String slug) {
        this.slug = slug;
    }

    @Override
    public String f() {
        return slug;
    }

    @Override
    public void g(String status) {
        this.status = status;
    }

    @Override
    public String h() {
        return status;
    }

    @Override
    public RealmList n0() {
        return questions;
    }

    @Override
    public String o0() {
        return path;
    }

    /**
     * Takes a raw RealmList, so callers must pass Question items.
     */
    @Override
    public void q(RealmList questions) {
        this.questions = questions;
    }

    @Override
    public int realmGet$id() {
        return surveyId;
    }
}
