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
     * JSON "id" maps here and realmGet$id returns it. The feedback text is set through
     * realmSet$feedback and read through realmGet$feedback.
     */
    @SerializedName("id")
    public int feedbackId;

    @SerializedName("feedback")
    public String feedback;

    /**
     * Set through realmSet$name and read through realmGet$name.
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
    public void realmSet$feedback(String feedback) {
        this.feedback = feedback;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    @Override
    public String realmGet$feedback() {
        return feedback;
    }

    @Override
    public int realmGet$id() {
        return feedbackId;
    }

}
