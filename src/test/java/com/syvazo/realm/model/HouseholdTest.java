package com.syvazo.realm.model;

import android.app.Application;

import com.syvazo.api.model.AddressResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Households are grouped by address lines, ignoring case, and by a position within 100 m.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HouseholdTest {

    private static Household household(String line1, String line2, double lat, double lng) {
        AddressResponse address = new AddressResponse();
        address.realmSet$address1(line1);
        address.realmSet$address2(line2);
        address.realmSet$lat(lat);
        address.realmSet$lng(lng);
        return new Household(address, false);
    }

    @Test
    public void peopleAtOneAddressShareOneHousehold() {
        Map<Household, List<String>> map = new HashMap<>();
        String[] people = {"A", "B", "C"};
        // B's address differs in case and lies about 35 m away, across a whole degree of latitude
        // plus longitude; C lives in another unit.
        Household[] households = {household("12 Main St", null, 40.0, -75.5),
                household("12 MAIN ST", null, 40.0002, -75.5003),
                household("12 Main St", "Apt 2", 40.0, -75.5)};
        for (int i = 0; i < people.length; i++) {
            if (!map.containsKey(households[i])) {
                map.put(households[i], new ArrayList<>());
            }
            map.get(households[i]).add(people[i]);
        }

        assertEquals(2, map.size());
        assertEquals(2, map.get(households[0]).size());
        assertEquals(households[0].hashCode(), households[1].hashCode());
    }

    @Test
    public void equalityNeedsTheSameLinesWithin100Metres() {
        Household home = household("12 Main St", "", 40.0, -75.0);

        assertTrue(home.equals(household("12 main st", "", 40.0005, -75.0)));
        // About 220 m north: the same lines no longer make the same household.
        assertFalse(home.equals(household("12 Main St", "", 40.002, -75.0)));
        assertFalse(home.equals(household("14 Main St", "", 40.0, -75.0)));
        assertFalse(home.equals(null));
        assertFalse(home.equals("12 Main St"));
        assertNotEquals(home.hashCode(), household("14 Main St", "", 40.0, -75.0).hashCode());
    }
}
