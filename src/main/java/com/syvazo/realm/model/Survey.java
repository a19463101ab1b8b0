/*
 * Models a survey that Gson fills from JSON and Realm stores with surveyId as primary key. It
 * holds the name, slug, title, status, site slug and path, and the list of Question objects from
 * the JSON "questions" array. Each question in turn holds its FeedbackNote choices, so one parsed
 * survey carries its whole question tree. toString shows the name, read through the proxy
 * accessor.
 */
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

    /**
     * Stored apart from name. toString uses name, not title.
     */
    @SerializedName("title")
    public String title;

    /**
     * Kept as the raw JSON string, and nothing here checks its value.
     */
    @SerializedName("status")
    public String status;

    /**
     * JSON "site_slug" maps here. It is read through realmGet$siteSlug and set through
     * realmSet$siteSlug, separate from slug, which uses realmSet$slug and realmGet$slug.
     */
    @SerializedName("site_slug")
    public String siteSlug;

    @SerializedName("questions")
    public RealmList<Question> questions;


    /**
     * Raw JSON "path" text, reached through realmGet$path and realmSet$path.
     */
    @SerializedName("path")
    public String path;

    public Survey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when the survey has no name yet, for example on a newly built instance.
     */
    @Override
    public String toString() {
        return realmGet$name();
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public String realmGet$siteSlug() {
        return siteSlug;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Writes surveyId, the primary-key field for JSON "id".
     */
    @Override
    public void realmSet$id(int surveyId) {
        this.surveyId = surveyId;
    }

    @Override
    public void realmSet$siteSlug(String siteSlug) {
        this.siteSlug = siteSlug;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public RealmList<Question> realmGet$questions() {
        return questions;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$questions(RealmList<Question> questions) {
        this.questions = questions;
    }

    /**
     * Returns surveyId, so the interface's id and the JSON "id" are the same value.
     */
    @Override
    public int realmGet$id() {
        return surveyId;
    }
}
