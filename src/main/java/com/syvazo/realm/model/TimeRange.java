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
     * The three values are stored independently. Nothing here keeps endTime equal to startTime
     * plus durationMillis, so callers must set all three consistently.
     */
    public long startTime;

    public long durationMillis;

    public long endTime;

    public long getEndTime() {
        return B();
    }

    /**
     * Returns durationMillis unchanged, without computing it from start and end.
     */
    public long getDuration() {
        return a0();
    }

    public long getStartTime() {
        return x0();
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public long B() {
        return endTime;
    }

    @Override
    public void v0(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public long a0() {
        return durationMillis;
    }

    @Override
    public void M(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public long x0() {
        return startTime;
    }

    @Override
    public void w0(long startTime) {
        this.startTime = startTime;
    }
}
