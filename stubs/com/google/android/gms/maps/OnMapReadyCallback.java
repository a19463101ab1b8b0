// Stand-in for OnMapReadyCallback of the Google Maps SDK (play-services-maps), which needs Google
// Play services on the device and cannot run here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
