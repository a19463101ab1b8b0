/*
 * Models a survey question that Gson fills from JSON and Realm stores. It holds an id, prompt text
 * and slug, status and type kept as raw strings, and its choices as a list of FeedbackNote objects
 * from the JSON "choices" array. Every field is reached through a realmGet$/realmSet$ pair, so a
 * Realm proxy can supply the values.
 */
package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_syvazo_realm_model_QuestionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Question extends RealmObject implements com_syvazo_realm_model_QuestionRealmProxyInterface {

    /**
     * Unlike the ids of Option, Survey or Organization, this one carries no PrimaryKey annotation,
     * so Realm does not enforce unique question ids.
     */
    @SerializedName("id")
    public int questionId;

    @SerializedName("prompt")
    public String prompt;

    @SerializedName("slug")
    public String slug;

    @SerializedName("status")
    public String status;

    /**
     * Also a raw string, read through realmGet$type and set through realmSet$type.
     */
    @SerializedName("type")
    public String type;

    /**
     * Each JSON choice object becomes a FeedbackNote, whose id, name and feedback come from that
     * same object.
     */
    @SerializedName("choices")
    public RealmList<FeedbackNote> choices;

    public Question() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$id(int questionId) {
        this.questionId = questionId;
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
    public void realmSet$choices(RealmList<FeedbackNote> choices) {
        this.choices = choices;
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
    public void realmSet$prompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public int realmGet$id() {
        return questionId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public RealmList<FeedbackNote> realmGet$choices() {
        return choices;
    }

    @Override
    public String realmGet$prompt() {
        return prompt;
    }
}
