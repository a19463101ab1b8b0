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

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    /**
     * The smallest bounds holding these bounds and the point.
     */
    public LatLngBounds including(LatLng point) {
        return new Builder().include(southwest).include(northeast).include(point).build();
    }

    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        if (west > east) {
            east += 360.0d;
        }
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0d, (west + east) / 2.0d);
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

    /**
     * Grows a box over the included points; each longitude widens the box on the side that keeps it
     * smaller.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(west, east, lng)) {
                if ((west - lng + 360.0d) % 360.0d < (lng - east + 360.0d) % 360.0d) {
                    west = lng;
                } else {
                    east = lng;
                }
            }
            return this;
        }

        /**
         * @throws IllegalStateException when no point was included
         */
        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
