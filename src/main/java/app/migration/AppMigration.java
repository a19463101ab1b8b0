package app.migration;

import io.realm.d0;
import io.realm.g0;
import io.realm.g_2;
import io.realm.h_2;
import io.realm.y;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Steps run in version order. Each step up to 11 moves oldVersion on by one, so the next check can
 * run in the same call and an old database passes through several steps at once.
 */
public class AppMigration implements y {

    /**
     * The whole string must match. "12 Main St" gives number "12" and name "Main St", but "Main
     * St" alone does not match.
     */
    private Pattern addressPattern = Pattern.compile("(\\d+) (.*)");

    /**
     * Called from the steps for versions 5 and 9.
     */
    private void addOriginalAddress(g0 realm) {
        d0 householdSchema = realm.e("Household");

        // Add Household.originalAddress if not already in schema.
        if (!householdSchema.n("originalAddress")) {
            householdSchema.c(
                    "originalAddress",
                    realm.e("AddressResponse")
            );
        }
    }

    /**
     * Called from the steps for versions 6 and 9. Every existing list is given false.
     */
    private void addIsMockList(g0 realm) {
        d0 listsSchema = realm.e("ListsResult");

        if (!listsSchema.n("isMockList")) {
            listsSchema.a("isMockList", Boolean.TYPE)
                    .s(new d0.c() {
                        @Override
                        public void a(h_2 obj) {
                            obj.L0("isMockList", false);
                        }
                    });
        }
    }

    /**
     * Called from the steps for versions 7 and 9.
     */
    private void addSyncTimestamps(g0 realm) {
        if (!realm.c("SyncResult")) {
            d0 syncSchema = realm.d("SyncResult");
            syncSchema.a("lastListSync", Long.TYPE)
                    .a("lastTagSync", Long.TYPE)
                    .a("lastPeopleSync", Long.TYPE);
        }
    }

    @Override
    public void a(g_2 realmMigration, long oldVersion, long newVersion) {
        g0 realm = realmMigration.U0();
        // Start time for the duration logged at the end.
        long start = System.currentTimeMillis();

        n.a.a.a("Start migration from %d to %d", oldVersion, newVersion);

        // Sanity check
        if (oldVersion == newVersion) return;

        // AddressResponse
        d0 addressSchema = realm.e("AddressResponse");

        // street_name and street_number are taken when either is set. Otherwise address1 is split
        // with addressPattern, and if all three are null the new fields stay unset.
        if (oldVersion == 0) {
            // The per-object pass is chained before the calls that name the old fields, so those
            // fields can still be read when it runs.
            addressSchema.a("streetName", String.class)
                    .a("streetNumber", String.class)
                    .s(new d0.c() {
                        @Override
                        public void a(h_2 obj) {
                            String streetName = (String) obj.F0("street_name");
                            String streetNumber = (String) obj.F0("street_number");

                            // One of the two being set is enough; the other may be copied as null.
                            if (streetName != null || streetNumber != null) {
                                obj.N0("streetName", streetName);
                                obj.N0("streetNumber", streetNumber);
                            } else {
                                String address1 = obj.J0("address1");

                                if (address1 != null) {
                                    Matcher m = addressPattern.matcher(address1);
                                    if (m.matches()) {
                                        obj.N0("streetName", m.group(2));
                                        obj.N0("streetNumber", m.group(1));
                                    } else {
                                        // With no leading number, the whole address1 goes into
                                        // both fields.
                                        obj.N0("streetName", address1);
                                        obj.N0("streetNumber", address1);
                                    }
                                }
                            }
                        }
                    })
                    .q("address1")
                    .q("street_number")
                    .q("street_name");

            oldVersion++;
        }

        // Each field is checked on its own, so a schema that has only one of them still gets the
        // other.
        if (oldVersion == 1) {
            if (!addressSchema.n("streetType")) {
                addressSchema.a("streetType", String.class);
            }

            if (!addressSchema.n("streetSuffix")) {
                addressSchema.a("streetSuffix", String.class);
            }

            oldVersion++;
        }

        // Household
        if (oldVersion == 2) {
            // Ids are numbered 1, 2, 3… in visiting order. nextTempId lives in the anonymous
            // instance, so it carries across every Household of this pass.
            realm.e("Household")
                    .a("temp_id", Long.TYPE)
                    .s(new d0.c() {
                        long nextTempId = 1L;
                        @Override
                        public void a(h_2 obj) {
                            n.a.a.a("Migrate for obj %s", obj.J0("address1"));
                            obj.M0("temp_id", nextTempId);
                            nextTempId++;
                        }
                    })
                    .r("temp_id", "id")
                    .b("id");

            oldVersion++;
        }
        if (oldVersion == 3) {
            // Each Household gets a fresh random UUID string; the new value is not derived from
            // the old id.
            realm.e("Household")
                    .a("temp_id", String.class)
                    .s(new d0.c() {
                        @Override
                        public void a(h_2 obj) {
                            obj.N0("temp_id", UUID.randomUUID().toString());
                        }
                    })
                    .q("id")
                    .r("temp_id", "id")
                    .b("id");

            oldVersion++;
        }

        // ListsResult
        if (oldVersion == 4) {
            // Each list is stamped with the clock read for that object, so values can differ by a
            // few milliseconds.
            realm.e("ListsResult")
                    .a("last_sync_time", Long.TYPE)
                    .s(new d0.c() {
                        @Override
                        public void a(h_2 obj) {
                            obj.M0("last_sync_time", System.currentTimeMillis());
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

        // Repeats the three helpers used in the steps for versions 5 to 7.
        if (oldVersion == 9) {
            addOriginalAddress(realm);
            addIsMockList(realm);
            addSyncTimestamps(realm);
            oldVersion++;
        }

        if (oldVersion == 10) {
            d0 peopleSchema = realm.e("PeopleResult");

            if (!peopleSchema.n("precinct_code")) {
                peopleSchema.a("precinct_code", String.class);
            }

            oldVersion++;
        }

        // Uses <= rather than ==, so this step runs for any version of 11 or below that reaches
        // it.
        if (oldVersion <= 11) {
            realm.e("SurveyResult")
                    .q("tags")
                    .q("headline")
                    .q("excerpt")
                    .q("authorId")
                    .q("publishedAt");

            oldVersion++;
        }

        // Last step; oldVersion is not advanced after it.
        if (oldVersion <= 12) {
            // address1 is added only when absent, so a schema that already has it keeps its data.
            if (!addressSchema.n("address1")) {
                addressSchema.a("address1", String.class);
            }
        }

        n.a.a.a("Finish migration to %d in %d msec", realmMigration.G0().p(), System.currentTimeMillis() - start);
    }
}
