// Stand-in for LocationCallback of the fused location provider (play-services-location), which
// needs Google Play services on the device and cannot run here.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
