/*
 * Sorts small lists with three comparators and checks the exact order that results. Households
 * carry only address2; units wrap one blank Household and carry an address and a distance.
 */
package app.cluster;

import com.syvazo.manager.ResidentialUnit;
import com.syvazo.realm.model.Household;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The orders in which the units and households of a walk are listed.
 */
public class ComparatorsTest {

    /**
     * A household with only address2 set, the one field these tests give it.
     */
    private static Household unit(String address2) {
        Household household = new Household();
        household.realmSet$address2(address2);
        return household;
    }

    /**
     * distanceMeters is set directly on the public field; UnitDistanceComparator orders units by
     * it.
     */
    private static ResidentialUnit residence(String address, float distance) {
        ResidentialUnit unit = new ResidentialUnit(address, Collections.singletonList(new Household()));
        unit.distanceMeters = distance;
        return unit;
    }

    private static List<String> addresses(List<ResidentialUnit> units) {
        List<String> result = new ArrayList<>();
        for (ResidentialUnit unit : units) {
            result.add(unit.getAddress());
        }
        return result;
    }

    @Test
    public void householdsOrderByUnitNumberThenLetter() {
        List<Household> households = new ArrayList<>(Arrays.asList(
                unit("12B"), unit("10"), unit(null), unit("12a"), unit("9")));

        Collections.sort(households, new AddressNumberComparator());

        List<String> order = new ArrayList<>();
        for (Household household : households) {
            order.add(household.realmGet$address2());
        }
        // null sorts first; 9 comes before 10, so numbers are compared by value, not as text,
        // where 10 would lead; 12a comes before 12B, so the letters are compared without case.
        assertEquals(Arrays.asList(null, "9", "10", "12a", "12B"), order);
    }

    @Test
    public void unitsOrderByStreetThenHouseNumber() {
        List<ResidentialUnit> units = new ArrayList<>(Arrays.asList(residence("5 Oak Av", 0),
                residence("10 Elm St", 0), residence("2 elm st", 0), residence("Elm St", 0)));

        Collections.sort(units, new UnitNameComparator());

        // Elm St, with no number, leads its street; elm st and Elm St count as one street, ordered
        // 2 then 10 by value; Oak Av follows Elm whatever its number.
        assertEquals(Arrays.asList("Elm St", "2 elm st", "10 Elm St", "5 Oak Av"), addresses(units));
    }

    @Test
    public void unitsOrderByDistanceNearestFirst() {
        List<ResidentialUnit> units = new ArrayList<>(Arrays.asList(residence("1 Far Rd", 250f),
                residence("2 Near Rd", 12f), residence("3 Mid Rd", 80f)));

        Collections.sort(units, new UnitDistanceComparator());

        assertEquals(Arrays.asList("2 Near Rd", "3 Mid Rd", "1 Far Rd"), addresses(units));
    }
}
