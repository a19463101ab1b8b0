// Stand-in for Polyline of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A line that GoogleMap.addPolyline put on the map; remove() takes it off again.
 */
public final class Polyline {

    private final Collection<Polyline> owner;
    private final List<LatLng> points;
    private int color;
    private final float width;
    private boolean geodesic;

    /**
     * Made by the map, which passes the collection of polylines it holds.
     */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.geodesic = options.isGeodesic();
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isGeodesic() {
        return geodesic;
    }
}
