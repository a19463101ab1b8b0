// Stand-in for CameraUpdateFactory of the Google Maps SDK (play-services-maps), which needs Google
// Play services on the device and cannot run here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the bounds and takes the greatest zoom at which they fit inside the map, less the
     * padding (in pixels) on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) ->
                fit(bounds, width, height, padding, density));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
                                               final int height, final int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) ->
                fit(bounds, width, height, padding, density));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding,
                                      float density) {
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0d;
        }
        double top = Projection.y(bounds.northeast.latitude);
        double bottom = Projection.y(bounds.southwest.latitude);
        double centerX = (west + east) / 2.0d;
        double centerY = (top + bottom) / 2.0d;
        double lat = 90.0d - Math.toDegrees(2.0d * Math.atan(Math.exp((centerY - 0.5d) * 2.0d * Math.PI)));
        LatLng center = new LatLng(lat, centerX * 360.0d - 180.0d);

        // The size of the bounds in pixels at zoom 0, and the room there is for them.
        double worldPx = Projection.TILE_DP * density;
        double boundsWidth = (east - west) * worldPx;
        double boundsHeight = (bottom - top) * worldPx;
        double roomWidth = Math.max(1, width - 2 * padding);
        double roomHeight = Math.max(1, height - 2 * padding);
        double scale = Math.min(boundsWidth > 0 ? roomWidth / boundsWidth : Double.POSITIVE_INFINITY,
                boundsHeight > 0 ? roomHeight / boundsHeight : Double.POSITIVE_INFINITY);
        float zoom = (float) (Math.log(scale) / Math.log(2.0d));
        return CameraPosition.fromLatLngZoom(center, zoom);
    }
}
