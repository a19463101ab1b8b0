/*
 * Upgrades the stored Realm schema one step at a time from the old schema version. Each step
 * checks the running version and changes classes such as AddressResponse, Household, ListsResult,
 * PeopleResult and SurveyResult; most then bump oldVersion so the next step runs in the same call,
 * which is why the steps must stay in ascending order. The three helpers check for a field or
 * class first, so running them again, as the step for version 9 does, leaves an existing schema as
 * it is.
 */
package app.migration;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import timber.log.Timber;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppMigration implements RealmMigration {

    /**
     * Splits a leading run of digits from the rest: "221 Baker Street" gives number "221" and name
     * "Baker Street".
     */
    private Pattern addressPattern = Pattern.compile("(\\d+) (.*)");

    /**
     * Links each Household to an AddressResponse under originalAddress; no transform fills the
     * link for existing rows.
     */
    private void addOriginalAddress(RealmSchema realm) {
        RealmObjectSchema householdSchema = realm.get("Household");

        // Add Household.originalAddress if not already in schema.
        if (!householdSchema.hasField("originalAddress")) {
            householdSchema.addRealmObjectField(
                    "originalAddress",
                    realm.get("AddressResponse")
            );
        }
    }

    private void addIsMockList(RealmSchema realm) {
        RealmObjectSchema listsSchema = realm.get("ListsResult");

        if (!listsSchema.hasField("isMockList")) {
            // A primitive boolean field; the transform marks every existing list as not mock.
            listsSchema.addField("isMockList", Boolean.TYPE)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setBoolean("isMockList", false);
                        }
                    });
        }
    }

    private void addSyncTimestamps(RealmSchema realm) {
        // Creates SyncResult with three long timestamps only when the class is absent, so a
        // repeated call changes nothing.
        if (!realm.contains("SyncResult")) {
            RealmObjectSchema syncSchema = realm.create("SyncResult");
            syncSchema.addField("lastListSync", Long.TYPE)
                    .addField("lastTagSync", Long.TYPE)
                    .addField("lastPeopleSync", Long.TYPE);
        }
    }

    @Override
    public void migrate(DynamicRealm realmMigration, long oldVersion, long newVersion) {
        RealmSchema realm = realmMigration.getSchema();
        long start = System.currentTimeMillis();

        Timber.d("Start migration from %d to %d", oldVersion, newVersion);

        // Sanity check
        if (oldVersion == newVersion) return;

        // AddressResponse
        RealmObjectSchema addressSchema = realm.get("AddressResponse");

        // The transform copies street_name and street_number when either is present, otherwise
        // splits address1 with addressPattern; the old fields are removed only after every row has
        // been copied.
        if (oldVersion == 0) {
            addressSchema.addField("streetName", String.class)
                    .addField("streetNumber", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String streetName = (String) obj.get("street_name");
                            String streetNumber = (String) obj.get("street_number");

                            if (streetName != null || streetNumber != null) {
                                obj.setString("streetName", streetName);
                                obj.setString("streetNumber", streetNumber);
                            } else {
                                String address1 = obj.getString("address1");

                                if (address1 != null) {
                                    Matcher m = addressPattern.matcher(address1);
                                    if (m.matches()) {
                                        obj.setString("streetName", m.group(2));
                                        obj.setString("streetNumber", m.group(1));
                                    } else {
                                        // Without a leading number, the whole text fills both
                                        // fields, e.g. "Main Street" becomes both the name and the
                                        // number.
                                        obj.setString("streetName", address1);
                                        obj.setString("streetNumber", address1);
                                    }
                                }
                            }
                        }
                    })
                    .removeField("address1")
                    .removeField("street_number")
                    .removeField("street_name");

            oldVersion++;
        }

        if (oldVersion == 1) {
            if (!addressSchema.hasField("streetType")) {
                addressSchema.addField("streetType", String.class);
            }

            if (!addressSchema.hasField("streetSuffix")) {
                addressSchema.addField("streetSuffix", String.class);
            }

            oldVersion++;
        }

        // Household
        if (oldVersion == 2) {
            // Numbers existing households 1, 2, 3 and so on in iteration order before id becomes
            // the primary key, so each value is unique as the key requires.
            realm.get("Household")
                    .addField("temp_id", Long.TYPE)
                    .transform(new RealmObjectSchema.Function() {
                        // Lives on the function object, so it keeps counting across apply calls
                        // instead of restarting at 1.
                        long nextTempId = 1L;
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            Timber.d("Migrate for obj %s", obj.getString("address1"));
                            obj.setLong("temp_id", nextTempId);
                            nextTempId++;
                        }
                    })
                    .renameField("temp_id", "id")
                    .addPrimaryKey("id");

            oldVersion++;
        }
        if (oldVersion == 3) {
            // Replaces the numeric id with a random UUID string per household; the old id is
            // removed before the rename so the name is free.
            realm.get("Household")
                    .addField("temp_id", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("temp_id", UUID.randomUUID().toString());
                        }
                    })
                    .removeField("id")
                    .renameField("temp_id", "id")
                    .addPrimaryKey("id");

            oldVersion++;
        }

        // ListsResult
        if (oldVersion == 4) {
            realm.get("ListsResult")
                    .addField("last_sync_time", Long.TYPE)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Existing lists get the migration time as their last sync time.
                            obj.setLong("last_sync_time", System.currentTimeMillis());
                        }
                    });

            oldVersion++;
        }

        if (oldVersion == 5) {
            addOriginalAddress(realm);
            oldVersion++;
        }

        if (oldVersion == 6) {
            addIsMockList(realm);
            oldVersion++;
        }

        if (oldVersion == 7) {
            addSyncTimestamps(realm);
            oldVersion++;
        }

        // Version 8 goes on to the step for 9, which repeats the three helpers used in the steps
        // for versions 5 to 7.
        if (oldVersion == 8) {
            oldVersion++;
        }

        if (oldVersion == 9) {
            addOriginalAddress(realm);
            addIsMockList(realm);
            addSyncTimestamps(realm);
            oldVersion++;
        }

        if (oldVersion == 10) {
            RealmObjectSchema peopleSchema = realm.get("PeopleResult");

            if (!peopleSchema.hasField("precinct_code")) {
                peopleSchema.addField("precinct_code", String.class);
            }

            oldVersion++;
        }

        // Drops five fields from SurveyResult, along with the values stored in them; from here on
        // the checks use <= instead of ==.
        if (oldVersion <= 11) {
            realm.get("SurveyResult")
                    .removeField("tags")
                    .removeField("headline")
                    .removeField("excerpt")
                    .removeField("authorId")
                    .removeField("publishedAt");

            oldVersion++;
        }

        // Adds address1 back, after the version 0 step removed it, only if it is absent; existing
        // rows get no value copied in, and oldVersion is not bumped since no step follows.
        if (oldVersion <= 12) {
            if (!addressSchema.hasField("address1")) {
                addressSchema.addField("address1", String.class);
            }
        }

        // Logs the configured schema version, not newVersion, together with the time elapsed since
        // start.
        Timber.d("Finish migration to %d in %d msec", realmMigration.getConfiguration().getSchemaVersion(), System.currentTimeMillis() - start);
    }
}
