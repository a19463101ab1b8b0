// Stand-in for VisibleRegion of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here.
package com.google.android.gms.maps.model;

/**
 * The four corners of the map that can be seen and the bounds holding them.
 */
public final class VisibleRegion {

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
                         LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
