// Stand-in for Projection of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here. It works out screen points and the visible region
// from the camera and the map's size with the Web Mercator projection the SDK uses.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot of the camera and map size when GoogleMap.getProjection was called.
 */
public final class Projection {

    /**
     * The world is this many dp wide at zoom 0.
     */
    static final double TILE_DP = 256.0d;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldPx;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldPx = TILE_DP * density * Math.pow(2.0d, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = (x(location.longitude) - x(camera.target.longitude)) * worldPx;
        // The shorter way round the world.
        if (dx > worldPx / 2) {
            dx -= worldPx;
        } else if (dx < -worldPx / 2) {
            dx += worldPx;
        }
        double dy = (y(location.latitude) - y(camera.target.latitude)) * worldPx;
        return new Point((int) Math.round(width / 2.0d + dx), (int) Math.round(height / 2.0d + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(camera.target.longitude) + (point.x - width / 2.0d) / worldPx;
        double y = y(camera.target.latitude) + (point.y - height / 2.0d) / worldPx;
        y = Math.max(0.0d, Math.min(1.0d, y));
        double lat = 90.0d - Math.toDegrees(2.0d * Math.atan(Math.exp((y - 0.5d) * 2.0d * Math.PI)));
        return new LatLng(lat, x * 360.0d - 180.0d);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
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

    /**
     * The longitude as a share of the world's width, from 0 at -180 to 1 at 180.
     */
    static double x(double longitude) {
        return longitude / 360.0d + 0.5d;
    }

    /**
     * The latitude as a share of the world's height, from 0 at the top to 1 at the bottom.
     */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999d, Math.min(0.9999d, sin));
        return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
    }
}
