/*
 * Holds a time span as three separate long values stored by Realm. Its getters read each value
 * through its realmGet$ accessor so that a Realm proxy can supply it.
 */
package com.syvazo.realm.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_TimeRangeRealmProxyInterface;

public class TimeRange extends RealmObject implements com_syvazo_realm_model_TimeRangeRealmProxyInterface {

    public TimeRange() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * startTime, durationMillis and endTime are set independently. Nothing here computes one from
     * the others or checks that endTime equals startTime plus durationMillis.
     */
    public long startTime;

    public long durationMillis;

    public long endTime;

    public long getEndTime() {
        return realmGet$endTime();
    }

    /**
     * Returns durationMillis. Only this field's name states a unit.
     */
    public long getDuration() {
        return realmGet$durationMillis();
    }

    public long getStartTime() {
        return realmGet$startTime();
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public long realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public long realmGet$durationMillis() {
        return durationMillis;
    }

    @Override
    public void realmSet$durationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }
}
