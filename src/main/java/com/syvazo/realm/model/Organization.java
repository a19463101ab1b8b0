package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_syvazo_realm_model_OrganizationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Organization extends RealmObject implements com_syvazo_realm_model_OrganizationRealmProxyInterface {

    public Organization() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * JSON "id" maps here and realmGet$id returns it.
     */
    @SerializedName("id")
    @PrimaryKey
    public int organizationId;

    @SerializedName("name")
    public String name;

    /**
     * Set through e and read through f.
     */
    @SerializedName("slug")
    public String slug;

    /**
     * Set through O and read through l.
     */
    @SerializedName("domain")
    public String domain;

    // Accessors declared by the Realm proxy interface.

    @Override
    public void O(String domain) {
        this.domain = domain;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void c(int organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public void e(String slug) {
        this.slug = slug;
    }

    @Override
    public String f() {
        return slug;
    }

    @Override
    public String l() {
        return domain;
    }

    @Override
    public int realmGet$id() {
        return organizationId;
    }
}
