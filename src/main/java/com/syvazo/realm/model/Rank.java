/*
 * Wraps one integer ranking value as a Realm object. Both constructors inject the Realm context
 * first and then set the value, which is 0 when none is given.
 */
package com.syvazo.realm.model;

import io.realm.RealmObject;
import io.realm.com_syvazo_realm_model_RankRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Rank extends RealmObject implements com_syvazo_realm_model_RankRealmProxyInterface {

    public Rank() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(0);
    }

    public Rank(int value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(value);
    }

    /**
     * A boxed Integer, so realmSet$value accepts null even though neither constructor stores one.
     */
    public Integer value;

    // Accessors declared by the Realm proxy interface.

    @Override
    public Integer realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(Integer value) {
        this.value = value;
    }
}
