package com.syvazo.realm.model;

import io.realm.RealmObject;
import io.realm.com_syvazo_realm_model_TextValueRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TextValue extends RealmObject implements com_syvazo_realm_model_TextValueRealmProxyInterface {

    public TextValue() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts as "" so a newly built value has non-null text for callers of realmGet$text.
        realmSet$text("");
    }

    public String text;

    // Accessors declared by the Realm proxy interface.

    @Override
    public void realmSet$text(String value) {
        this.text = value;
    }

    @Override
    public String realmGet$text() {
        return text;
    }
}
