// Stand-in for Marker of the Google Maps SDK (play-services-maps), which needs Google Play services
// on the device and cannot run here.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker that GoogleMap.addMarker put on the map; remove() takes it off again.
 */
public final class Marker {

    private static int nextId = 0;

    private final String id;
    private final Collection<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private Object tag;

    /**
     * Made by the map, which passes the collection of markers it holds.
     */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        synchronized (Marker.class) {
            this.id = "m" + nextId++;
        }
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * The image the marker shows (stand-in getter; the SDK keeps it hidden).
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
