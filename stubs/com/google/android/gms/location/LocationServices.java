// Stand-in for LocationServices of the fused location provider (play-services-location), which
// needs Google Play services on the device and cannot run here.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
