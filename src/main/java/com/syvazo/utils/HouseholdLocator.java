/*
 * Looks up households in a list by their canvass status: the first one marked ACTIVE_ME, whether
 * any is ACTIVE_ME, and the IDLE one closest to a given location. Distances are measured with
 * Location.distanceTo, so toLocation turns each household's LatLng into a Location first.
 * clearActive finds the first ACTIVE_ME household and sets it back to IDLE inside a write
 * transaction on the default Realm instance.
 */
package com.syvazo.utils;

import android.location.Location;

import com.syvazo.realm.model.Household;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.util.List;

/**
 * Utility class to help search and locating a Household objects in list of Households or Realm
 * database
 */

public class HouseholdLocator {
    /**
     * Returns the first ACTIVE_ME household in list order, or null when none matches, including
     * for an empty list.
     */
    public static Household findActive(List<Household> households) {
        for (Household h : households) {
            if (h.getCanvassStatus() == Household.CanvassStatus.ACTIVE_ME) {
                return h;
            }
        }
        return null;
    }

    public static Household findNearestIdle(Location currentLocation, List<Household> households) {
        Household locatedHousehold = null;
        // Starting at Float.MAX_VALUE lets the first idle household always win; strict less-than
        // keeps the earlier of two equally distant ones, and null comes back when no household is
        // IDLE.
        float shortestDistance = Float.MAX_VALUE;
        for (Household household : households) {
            if (household.getCanvassStatus() == Household.CanvassStatus.IDLE) {
                float distance = currentLocation.distanceTo(toLocation(household.getLatLng()));
                if (distance < shortestDistance) {
                    shortestDistance = distance;
                    locatedHousehold = household;
                }
            }
        }
        return locatedHousehold;
    }

    public static boolean hasActive(List<Household> households) {
        for (Household h : households) {
            if (h.getCanvassStatus() == Household.CanvassStatus.ACTIVE_ME) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts a {@link LatLng} argument to a {@link Location},
     * used to compare distances using {@link Location} methods.
     *
     * @param latLng a LatLng location.
     * @return the equivalent Location.
     */
    public static Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set, which is all distanceTo reads.
        Location location = new Location("");
        location.setLongitude(latLng.longitude);
        location.setLatitude(latLng.latitude);
        return location;
    }

    /**
     * Resets only the first ACTIVE_ME household and returns true, or returns false without opening
     * Realm when none is found.
     */
    public static boolean clearActive(List<Household> households) {
        Household activeHousehold = null;
        for (final Household household : households) {
            if (household.getCanvassStatus() == Household.CanvassStatus.ACTIVE_ME) {
                activeHousehold = household;
                break;
            }
        }
        if (activeHousehold != null) {
            Realm realm = Realm.getDefaultInstance();
            final Household householdToClear = activeHousehold;
            // Realm allows object changes only inside a write transaction; executeTransaction runs
            // and commits it before the instance is closed.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmEx) {
                    householdToClear.setCanvassStatus(Household.CanvassStatus.IDLE);
                }
            });
            realm.close();
            return true;
        } else return false;
    }
}
