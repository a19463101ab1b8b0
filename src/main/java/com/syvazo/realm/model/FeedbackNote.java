package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_syvazo_realm_model_FeedbackNoteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A choice of a {@link Question}.
 */
public class FeedbackNote extends RealmObject implements com_syvazo_realm_model_FeedbackNoteRealmProxyInterface {

    /**
     * JSON "id" maps here and realmGet$id returns it. The feedback text is set through Y and read
     * through l0.
     */
    @SerializedName("id")
    public int feedbackId;

    @SerializedName("feedback")
    public String feedback;

    /**
     * Set through a and read through b.
     */
    @SerializedName("name")
    public String name;

    public FeedbackNote() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public void Y(String feedback) {
        this.feedback = feedback;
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
    public void c(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    @Override
    public String l0() {
        return feedback;
    }

    @Override
    public int realmGet$id() {
        return feedbackId;
    }

}
