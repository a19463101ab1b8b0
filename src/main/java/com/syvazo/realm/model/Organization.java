/*
 * Models an organization that Gson fills from JSON "id", "name", "slug" and "domain" and Realm
 * stores, keyed by organizationId. The class adds no logic of its own. Each field is reached
 * through a realmGet$/realmSet$ pair, which a Realm proxy can override.
 */
package com.syvazo.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_syvazo_realm_model_OrganizationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Organization extends RealmObject implements com_syvazo_realm_model_OrganizationRealmProxyInterface {

    /**
     * Injects the Realm context only when the object is a proxy. A plain new Organization skips
     * this step.
     */
    public Organization() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Primary key, written and read under the name id by realmSet$id and realmGet$id.
     */
    @SerializedName("id")
    @PrimaryKey
    public int organizationId;

    @SerializedName("name")
    public String name;

    /**
     * Set through realmSet$slug and read through realmGet$slug.
     */
    @SerializedName("slug")
    public String slug;

    /**
     * Set through realmSet$domain and read through realmGet$domain.
     */
    @SerializedName("domain")
    public String domain;

    // Accessors declared by the Realm proxy interface.

    @Override
    public void realmSet$domain(String domain) {
        this.domain = domain;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Writes organizationId, the primary-key field that holds the JSON "id".
     */
    @Override
    public void realmSet$id(int organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$domain() {
        return domain;
    }

    @Override
    public int realmGet$id() {
        return organizationId;
    }
}
