/*
 * Holds a circular geofence as an immutable pair of center Point and radius. It has value
 * semantics over both fields, so equal circles can be deduplicated in sets and compared inside
 * GeofencePlace.equals. No check is made on the radius, so zero or negative values are stored as
 * given.
 */
package com.fenronor.jedai.common.geofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.Point;

import java.io.Serializable;
import java.util.Objects;

/**
 * A circular geofence: a center and a radius in metres.
 */
public class GeofencePoint implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Point center;
    private final double radius;

    public GeofencePoint(Point center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeofencePoint)) {
            return false;
        }
        GeofencePoint other = (GeofencePoint) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with the boxed Double that Objects.hash uses.
        return Double.compare(radius, other.radius) == 0 && Objects.equals(center, other.center);
    }

    @Override
    public int hashCode() {
        return Objects.hash(center, radius);
    }

    @NonNull
    @Override
    public String toString() {
        return "GeofencePoint{center=" + center + ", radius=" + radius + '}';
    }
}
