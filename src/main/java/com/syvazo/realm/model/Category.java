/*
 * Holds a category read from JSON through Gson, where the "name" and "api_name" keys fill name and
 * apiName, and stores it as a Realm object. getLabel and toString both return the name. They read
 * it through the realmGet$name accessor rather than the field, so a Realm proxy subclass that
 * overrides the accessor supplies the value.
 */
package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_CategoryRealmProxyInterface;

/**
 * A category with a display name and an API name.
 */
public class Category extends RealmObject implements com_syvazo_realm_model_CategoryRealmProxyInterface {

    @SerializedName("name")
    public String name;

    @SerializedName("api_name")
    public String apiName;

    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when no name has been set, and toString passes that null on.
     */
    public String getLabel() {
        return realmGet$name();
    }

    @Override
    public String toString() {
        return getLabel();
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
