package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_NameWrapperRealmProxyInterface;

import java.util.Objects;

/**
 * Wraps a single name, stored under the JSON key "name".
 */
public class NameWrapper extends RealmObject implements com_syvazo_realm_model_NameWrapperRealmProxyInterface {
    /**
     * Constructor to specify the {@link #name} value.
     *
     * @param name the wrapped name
     */
    public NameWrapper(String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Stores the name as given, including null.
        realmSet$name(name);
    }

    public NameWrapper() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @SerializedName("name")
    @PrimaryKey
    public String name;

    // Accessors declared by the Realm proxy interface.

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Two wrappers are equal when their names match exactly, including case, or are both null.
     * The instanceof check also returns false for a null argument.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NameWrapper))
            return false;
        if (o == this)
            return true;

        NameWrapper otherWrapper = (NameWrapper) o;
        return Objects.equals(realmGet$name(), otherWrapper.realmGet$name());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(realmGet$name());
    }
}
