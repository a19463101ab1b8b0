/*
 * Models a selectable option with an integer id and a name. Gson fills it from JSON "id" and
 * "name", and Realm stores it with the id as primary key. getId and toString read through the
 * proxy accessors, so toString shows the name, or null before one is set.
 */
package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_OptionRealmProxyInterface;

public class Option extends RealmObject implements com_syvazo_realm_model_OptionRealmProxyInterface {

    @SerializedName("id")
    @PrimaryKey
    public int optionId;

    @SerializedName("name")
    public String name;

    public Option() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns optionId, the field set through realmSet$id.
     */
    public int getId() {
        return realmGet$id();
    }

    @Override
    public String toString() {
        return realmGet$name();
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
    public void realmSet$id(int optionId) {
        this.optionId = optionId;
    }

    @Override
    public int realmGet$id() {
        return optionId;
    }

}
