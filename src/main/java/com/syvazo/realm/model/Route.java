package com.syvazo.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_RouteRealmProxyInterface;

/**
 * A route to be canvassed.
 */
public class Route extends RealmObject implements com_syvazo_realm_model_RouteRealmProxyInterface {

    /**
     * This is the value realmGet$id returns.
     */
    @PrimaryKey
    public int routeId;

    public String name;

    public String code;

    public int sequence;

    public String region;

    public String notes;

    public int total;

    public int progress;

    public int pendingCount;

    /**
     * Set through m and read through n. This class never updates it itself.
     */
    public long lastSyncTime;

    /**
     * The Households in this Route.
     */
    public RealmList<Household> households;

    /**
     * Only attaches the Realm context. Strings and the households list stay null and counters stay
     * zero until they are set.
     */
    public Route() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public void C(String code) {
        this.code = code;
    }

    @Override
    public void G(String name) {
        this.name = name;
    }

    @Override
    public String H() {
        return name;
    }

    @Override
    public String K() {
        return code;
    }

    @Override
    public void R(int total) {
        this.total = total;
    }

    @Override
    public void T(String region) {
        this.region = region;
    }

    @Override
    public int V() {
        return sequence;
    }

    @Override
    public int Z() {
        return pendingCount;
    }

    @Override
    public void c(int routeId) {
        this.routeId = routeId;
    }

    /**
     * Takes a raw RealmList, so the element type is not checked here. Callers must pass Household
     * items.
     */
    @Override
    public void h0(RealmList households) {
        this.households = households;
    }

    @Override
    public void i0(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String j0() {
        return region;
    }

    @Override
    public void m(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    @Override
    public long n() {
        return lastSyncTime;
    }

    @Override
    public void p0(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    @Override
    public int r() {
        return progress;
    }

    @Override
    public void r0(String notes) {
        this.notes = notes;
    }

    /**
     * Returns routeId, the field set through c.
     */
    @Override
    public int realmGet$id() {
        return routeId;
    }

    @Override
    public String s() {
        return notes;
    }

    @Override
    public int u() {
        return total;
    }

    @Override
    public RealmList u0() {
        return households;
    }

    @Override
    public void y(int progress) {
        this.progress = progress;
    }
}
