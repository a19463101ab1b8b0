// Stand-in for Circle of the Google Maps SDK (play-services-maps), which needs Google Play services
// on the device and cannot run here.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A circle that GoogleMap.addCircle put on the map; remove() takes it off again.
 */
public final class Circle {

    private final Collection<Circle> owner;
    private LatLng center;
    private double radius;
    private int strokeColor;
    private float strokeWidth;
    private int fillColor;

    /**
     * Made by the map, which passes the collection of circles it holds.
     */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.fillColor = options.getFillColor();
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }
}
