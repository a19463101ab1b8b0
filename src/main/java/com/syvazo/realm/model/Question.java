package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_syvazo_realm_model_QuestionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Question extends RealmObject implements com_syvazo_realm_model_QuestionRealmProxyInterface {

    @SerializedName("id")
    public int questionId;

    @SerializedName("prompt")
    public String prompt;

    @SerializedName("slug")
    public String slug;

    /**
     * Kept as the raw string from JSON. Nothing here checks it against a fixed set of values.
     */
    @SerializedName("status")
    public String status;

    /**
     * Also a raw string, read through B0 and set through t.
     */
    @SerializedName("type")
    public String type;

    /**
     * Filled from the JSON "choices" array as FeedbackNote items.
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
    public String B0() {
        return type;
    }

    @Override
    public void c(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public void e(String slug) {
        this.slug = slug;
    }

    @Override
    public String f() {
        return slug;
    }

    /**
     * Takes a raw RealmList, so callers must pass FeedbackNote items.
     */
    @Override
    public void f0(RealmList choices) {
        this.choices = choices;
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
    public void p(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public int realmGet$id() {
        return questionId;
    }

    @Override
    public void t(String type) {
        this.type = type;
    }

    @Override
    public RealmList v() {
        return choices;
    }

    @Override
    public String z0() {
        return prompt;
    }
}
