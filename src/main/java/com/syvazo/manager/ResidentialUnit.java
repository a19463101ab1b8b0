/*
 * Wraps the households that share one address line and precomputes values for the list: the number
 * completed, whether any is active, single or multi type, and the address split into house number
 * and street name. distanceMeters stays 0 until ResidentialUnitPresenter fills it for distance
 * sorting.
 */
package com.syvazo.manager;

import com.syvazo.realm.model.Household;
import com.syvazo.utils.HouseholdLocator;

import java.util.List;

public class ResidentialUnit {
    public float distanceMeters;
    private int visitedCount;
    private List<Household> households;
    private String address;
    private String houseNumber;
    private String streetName;
    private boolean hasActiveHousehold;

    public enum UnitType {
        HOUSEHOLD_MULTI, HOUSEHOLD_SINGLE
    }

    private UnitType unitType;

    public ResidentialUnit(String address, List<Household> households) {
        this.address = address;
        this.households = households;
        this.unitType = households.size() > 1 ? UnitType.HOUSEHOLD_MULTI : UnitType.HOUSEHOLD_SINGLE;
        countCompletedHouseholds();
        hasActiveHousehold = HouseholdLocator.hasActive(this.households);
        // Removes each digit run together with the one non-digit after it, so "123 Main St" gives
        // street "Main St"; the next line keeps only the digits, giving house number "123", and a
        // null address gives "" for both.
        streetName = address == null ? "" : address.replaceAll("(\\d+)(\\D)?|(\\d+)(\\s+)(\\d+)(\\D)?", "").trim();
        houseNumber = address != null ? address.replaceAll("\\D", "").trim() : "";
    }

    private void countCompletedHouseholds() {
        for (Household household : households) {
            if (household.getCanvassStatus() == Household.CanvassStatus.COMPLETED) {
                visitedCount++;
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    /**
     * Needs at least one household: an empty list throws here and in the two getters below.
     */
    public Household getFirstHousehold() {
        return households.get(0);
    }

    public Household.CanvassStatus getFirstStatus() {
        return households.get(0).getCanvassStatus();
    }

    public List<Household> getHouseholds() {
        return households;
    }

    public int getHouseholdCount() {
        return households.size();
    }

    public int getFirstMemberCount() {
        return households.get(0).realmGet$ranks().size();
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public boolean hasActiveHousehold() {
        return hasActiveHousehold;
    }
}
