// Stand-in for LocationResult of the fused location provider (play-services-location), which needs
// Google Play services on the device and cannot run here.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/**
 * The locations of one update, oldest first.
 */
public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList()
                : Collections.unmodifiableList(locations));
    }

    public List<Location> getLocations() {
        return locations;
    }

    /**
     * The newest location, or null when there is none.
     */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
