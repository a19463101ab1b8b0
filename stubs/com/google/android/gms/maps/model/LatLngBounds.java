// Stand-in for LatLngBounds of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here.
package com.google.android.gms.maps.model;

/**
 * A box from southwest to northeast; it crosses the 180th meridian when the west longitude is
 * greater than the east one.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * @throws IllegalArgumentException when the southern latitude is above the northern one
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    private static boolean containsLongitude(double west, double east, double lng) {
        return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
