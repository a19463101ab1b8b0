/*
 * Models a route to canvass as a Realm object keyed by routeId, holding its name, code, sequence,
 * region, notes, counters and the households to visit. The class only stores values. total,
 * progress and pendingCount are set through their realmSet$ accessors, and nothing here derives
 * one from another or from households. Each field is reached through a realmGet$/realmSet$ pair so
 * that a Realm proxy can supply it.
 */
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
     * Primary key, reached through realmGet$id and realmSet$id. No Gson name is declared for it or
     * any other field in this class.
     */
    @PrimaryKey
    public int routeId;

    public String name;

    public String code;

    public int sequence;

    public String region;

    public String notes;

    /**
     * total, progress and pendingCount are independent ints. Nothing here keeps progress within
     * total or pendingCount within either.
     */
    public int total;

    public int progress;

    public int pendingCount;

    /**
     * Set through realmSet$lastSyncTime and read through realmGet$lastSyncTime. This class
     * never updates it itself.
     */
    public long lastSyncTime;

    /**
     * The Households in this Route.
     */
    public RealmList<Household> households;

    public Route() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public void realmSet$code(String code) {
        this.code = code;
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
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$total(int total) {
        this.total = total;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public int realmGet$sequence() {
        return sequence;
    }

    @Override
    public int realmGet$pendingCount() {
        return pendingCount;
    }

    /**
     * Writes routeId, the primary key, which the interface calls id.
     */
    @Override
    public void realmSet$id(int routeId) {
        this.routeId = routeId;
    }

    /**
     * Replaces the whole household list. Each Household in it is a Realm object of its own, so its
     * ranks and status live in that object, not in the route.
     */
    @Override
    public void realmSet$households(RealmList<Household> households) {
        this.households = households;
    }

    @Override
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$lastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    @Override
    public long realmGet$lastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public void realmSet$pendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    @Override
    public int realmGet$progress() {
        return progress;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns routeId, the field set through realmSet$id.
     */
    @Override
    public int realmGet$id() {
        return routeId;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public int realmGet$total() {
        return total;
    }

    @Override
    public RealmList<Household> realmGet$households() {
        return households;
    }

    @Override
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }
}
