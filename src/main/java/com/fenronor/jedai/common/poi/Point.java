/*
 * Holds an immutable latitude and longitude pair in degrees. Points are used as polygon vertices
 * and as circle centers, and they are compared by exact value.
 */
package com.fenronor.jedai.common.poi;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A point on the Earth's surface, given as latitude and longitude in degrees.
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double latitude;
    private final double longitude;

    /**
     * The order is latitude, then longitude; no range is checked.
     */
    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point)) {
            return false;
        }
        Point other = (Point) o;
        // Equality is exact: Double.compare makes NaN equal to itself and keeps 0.0 and -0.0
        // apart.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Double.hashCode uses the same bit pattern that Double.compare relies on, so equal points
        // always hash alike.
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @NonNull
    @Override
    public String toString() {
        return "Point{" + latitude + ", " + longitude + '}';
    }
}
