// Stand-in for Projection of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here. It works out the visible region from the camera and
// the map's size with the Web Mercator projection the SDK uses, android-maps-utils'
// SphericalMercatorProjection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

/**
 * A snapshot of the camera and map size when GoogleMap.getProjection was called.
 */
public final class Projection {

    /**
     * The world is this many dp wide at zoom 0.
     */
    private static final double TILE_DP = 256.0d;

    private final int width;
    private final int height;
    private final double worldPx;
    private final SphericalMercatorProjection mercator;
    private final Point centre;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.worldPx = TILE_DP * density * Math.pow(2.0d, camera.zoom);
        this.mercator = new SphericalMercatorProjection(worldPx);
        this.centre = mercator.toPoint(camera.target);
    }

    public LatLng fromScreenLocation(android.graphics.Point point) {
        double y = Math.max(0.0d, Math.min(worldPx, centre.y + point.y - height / 2.0d));
        return mercator.toLatLng(new Point(centre.x + point.x - width / 2.0d, y));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new android.graphics.Point(0, height));
        LatLng nearRight = fromScreenLocation(new android.graphics.Point(width, height));
        LatLng farLeft = fromScreenLocation(new android.graphics.Point(0, 0));
        LatLng farRight = fromScreenLocation(new android.graphics.Point(width, 0));
        LatLngBounds bounds;
        if (width >= worldPx) {
            // The whole width of the world is in view.
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180.0d),
                    new LatLng(farRight.latitude, 179.999999d));
        } else {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude),
                    new LatLng(farRight.latitude, farRight.longitude));
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
