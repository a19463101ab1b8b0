/*
 * Builds Realm files at schema versions 0, 8 and 12 through DynamicRealm and fills in old-shaped
 * objects. Each file is then reopened at version 13 with AppMigration so the migration runs, and
 * typed queries and schema checks confirm the result. Each test uses its own file name, so no
 * state is shared between them.
 */
package app.migration;

import com.syvazo.api.model.AddressResponse;
import com.syvazo.realm.model.Household;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Objects stored at an older schema version are migrated when the configuration of version 13
 * opens, and typed queries then read the migrated values.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMigrationTest {

    /**
     * Every open goes through AppMigration; opening an existing file with a higher schemaVersion
     * than it was written with makes Realm run that migration from the stored version.
     */
    private static RealmConfiguration config(String name, long version) {
        return new RealmConfiguration.Builder()
                .name(name)
                .schemaVersion(version)
                .migration(new AppMigration())
                .build();
    }

    /**
     * Creates one AddressResponse in the open transaction and sets one string field, returning it
     * so a second field can be chained.
     */
    private static DynamicRealmObject address(DynamicRealm realm, String field, String value) {
        DynamicRealmObject address = realm.createObject("AddressResponse");
        address.setString(field, value);
        return address;
    }

    /** The models of a schema older than 11, whose survey still has the fields removed at 11. */
    private static void createOldModels(RealmSchema schema) {
        // Household here has only address1 and no id field, yet the version 0 test later reads an
        // id on it.
        schema.create("Household").addField("address1", String.class);
        schema.create("ListsResult").addField("name", String.class);
        schema.create("PeopleResult").addField("first_name", String.class);
        schema.create("SurveyResult")
                .addField("tags", String.class)
                .addField("headline", String.class)
                .addField("excerpt", String.class)
                .addField("authorId", Integer.TYPE)
                .addField("publishedAt", String.class);
    }

    @Test
    public void fromVersion0Address1IsSplitIntoStreetNumberAndName() {
        // Version 0 uses the snake-case street_name and street_number fields, which the typed
        // queries below find under camelCase names after migration.
        DynamicRealm old = DynamicRealm.getInstance(config("version0.realm", 0));
        old.beginTransaction();
        RealmSchema schema = old.getSchema();
        schema.create("AddressResponse")
                .addField("address1", String.class)
                .addField("street_name", String.class)
                .addField("street_number", String.class);
        createOldModels(schema);
        // Worked cases: 12 Main St should yield number 12 and name Main St; Broadway has no
        // leading number.
        address(old, "address1", "12 Main St");
        address(old, "address1", "Broadway");
        // An old street name wins over address1, and the unset old number is copied as null.
        address(old, "address1", "99 Elm St").setString("street_name", "Oak Ave");
        old.createObject("Household").setString("address1", "40 Elm St");
        old.commitTransaction();
        old.close();

        // Reopening the same file at 13 runs the migration from 0 to 13.
        Realm realm = Realm.getInstance(config("version0.realm", 13));
        assertEquals(3, realm.where(AddressResponse.class).findAll().size());

        AddressResponse split = realm.where(AddressResponse.class).equalTo("streetNumber", "12").findFirst();
        assertEquals("Main St", split.realmGet$streetName());
        // address1 is dropped at version 0 and comes back empty at version 12.
        assertNull(split.realmGet$address1());

        AddressResponse whole = realm.where(AddressResponse.class).equalTo("streetName", "Broadway").findFirst();
        // For the number-less Broadway the test expects the same word in streetNumber as well as
        // streetName.
        assertEquals("Broadway", whole.realmGet$streetNumber());

        AddressResponse named = realm.where(AddressResponse.class).equalTo("streetName", "Oak Ave").findFirst();
        assertNull(named.realmGet$streetNumber());

        // Households are given ids at versions 2 and 3, which the typed model reads and queries.
        Household household = realm.where(Household.class).findFirst();
        // Only the id's length is checked, 36 characters, not its content.
        assertEquals(36, household.realmGet$id().length());
        // The query uses the field name remoteId while the accessor is realmGet$id, and the found
        // object must be the very same instance.
        assertSame(household, realm.where(Household.class).equalTo("remoteId", household.realmGet$id()).findFirst());
        realm.close();
    }

    @Test
    public void fromVersion8PeopleGetAPrecinctCode() {
        DynamicRealm old = DynamicRealm.getInstance(config("version8.realm", 8));
        old.beginTransaction();
        old.getSchema().create("AddressResponse").addField("streetName", String.class);
        createOldModels(old.getSchema());
        old.commitTransaction();
        old.close();

        // A typed Realm is opened and closed first to run the migration; the DynamicRealm opened
        // after it only reads the migrated schema.
        Realm.getInstance(config("version8.realm", 13)).close();
        DynamicRealm migrated = DynamicRealm.getInstance(config("version8.realm", 13));
        assertTrue(migrated.getSchema().get("PeopleResult").hasField("precinct_code"));
        migrated.close();
    }

    @Test
    public void fromVersion12OnlyAddress1IsAdded() {
        // Version 12 already has the camelCase street fields but no address1.
        DynamicRealm old = DynamicRealm.getInstance(config("version12.realm", 12));
        old.beginTransaction();
        old.getSchema().create("AddressResponse")
                .addField("streetName", String.class)
                .addField("streetNumber", String.class)
                .addField("streetType", String.class)
                .addField("streetSuffix", String.class);
        // The survey fields removed at version 11 are gone by 12: removing them again would fail.
        old.getSchema().create("SurveyResult").addField("name", String.class);
        address(old, "streetName", "Main St").setString("streetNumber", "12");
        old.commitTransaction();
        old.close();

        // Values already in the camelCase fields are kept unchanged through the step from 12 to
        // 13.
        Realm realm = Realm.getInstance(config("version12.realm", 13));
        AddressResponse stored = realm.where(AddressResponse.class).equalTo("streetNumber", "12").findFirst();
        assertEquals("Main St", stored.realmGet$streetName());
        realm.close();

        DynamicRealm migrated = DynamicRealm.getInstance(config("version12.realm", 13));
        // address1 is added at this step, while SurveyResult keeps its name field.
        assertTrue(migrated.getSchema().get("AddressResponse").hasField("address1"));
        assertTrue(migrated.getSchema().get("SurveyResult").hasField("name"));
        migrated.close();
    }
}
