/*
 * Holds a label that Gson fills from JSON "name" and "api_name" and Realm stores. getLabel returns
 * the name through realmGet$name, so a Realm proxy that overrides the accessor supplies it.
 * toString returns the same text, so a Label shows its name wherever it is turned into a string.
 */
package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_LabelRealmProxyInterface;

/**
 * A label with a display name and an API name.
 */
public class Label extends RealmObject implements com_syvazo_realm_model_LabelRealmProxyInterface {

    @SerializedName("name")
    public String name;

    @SerializedName("api_name")
    public String apiName;

    public String getLabel() {
        return realmGet$name();
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public Label() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$apiName() {
        return apiName;
    }

    @Override
    public void realmSet$apiName(String apiName) {
        this.apiName = apiName;
    }

}
