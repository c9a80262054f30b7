/*
 * Describes a fixed circle supplied under a name: a center Point and a radius. The name is kept by
 * StaticGeofence, and this class adds the shape. Values are stored without checks.
 */
package com.fenronor.jedai.common.geofence.placeprovider.staticgeofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.Point;

/**
 * A static circle: center and radius in metres.
 */
public class StaticCircularGeofence extends StaticGeofence {
    private final Point center;
    private final double radius;

    public StaticCircularGeofence(@NonNull String name, @NonNull Point center, double radius) {
        super(name);
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the name through getName because the field is private to StaticGeofence.
        return "StaticCircularGeofence{name=" + getName() + ", center=" + center + ", radius=" + radius + '}';
    }
}
