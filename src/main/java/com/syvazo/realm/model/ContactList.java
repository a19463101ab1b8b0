/*
 * Models a contact list that Gson parses from JSON and Realm persists, keyed by listId, which
 * holds the JSON "id". It carries an author id, name, member count, slug, sync time, a mock flag
 * and a list of PeopleResult entries. toString builds the display text from the slug, name and
 * count. It reads each through its realmGet$ accessor so a Realm proxy can supply the values.
 */
package com.syvazo.realm.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_syvazo_realm_model_ContactListRealmProxyInterface;

public class ContactList extends RealmObject implements com_syvazo_realm_model_ContactListRealmProxyInterface {

    public ContactList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @SerializedName("author_id")
    public int authorId;

    /**
     * Primary key, filled from JSON "id" and read and written through realmGet$id and realmSet$id.
     */
    @SerializedName("id")
    @PrimaryKey
    public int listId;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public int count;

    @SerializedName("slug")
    public String slug;

    @SerializedName("last_sync_time")
    public long lastSyncTime;

    /**
     * Its JSON key is the camel-case "isMockList", unlike the snake-case keys of the other fields.
     */
    @SerializedName("isMockList")
    public boolean isMockList;

    public RealmList<PeopleResult> people;

    /**
     * An empty or null slug gives the bare name, e.g. "Friends". Otherwise the count is appended,
     * so name "Friends" with count 12 and slug "friends" gives "Friends (12)".
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(realmGet$slug()))
            return realmGet$name();
        return realmGet$name() + " (" + realmGet$count() + ")";
    }

    // Accessors declared by the Realm proxy interface.

    @Override
    public RealmList<PeopleResult> realmGet$people() {
        return people;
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
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(int listId) {
        this.listId = listId;
    }

    @Override
    public boolean realmGet$isMockList() {
        return isMockList;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$isMockList(boolean isMockList) {
        this.isMockList = isMockList;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$people(RealmList<PeopleResult> people) {
        this.people = people;
    }

    /**
     * Returns authorId, the field filled from JSON "author_id".
     */
    @Override
    public int realmGet$author_id() {
        return authorId;
    }

    @Override
    public int realmGet$id() {
        return listId;
    }

    @Override
    public void realmSet$author_id(int id) {
        this.authorId = id;
    }

    @Override
    public long realmGet$lastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public void realmSet$lastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
