// Stand-in for BitmapDescriptor of the Google Maps SDK (play-services-maps), which needs Google
// Play services on the device and cannot run here.
package com.google.android.gms.maps.model;

/**
 * A marker image, as BitmapDescriptorFactory made it; nothing is drawn here.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
