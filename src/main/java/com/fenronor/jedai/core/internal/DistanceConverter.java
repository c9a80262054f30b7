package com.fenronor.jedai.core.internal;

/**
 * Converts distances on the earth's surface into degrees of arc.
 */
public final class DistanceConverter {

    // Mean earth radius in meters
    private static final double EARTH_RADIUS_METERS = 6371009.0;

    private DistanceConverter() {
    }

    /** Returns the degrees of arc along a great circle that the given meters span. */
    public static double metersToDegrees(double meters) {
        return Math.toDegrees(meters / EARTH_RADIUS_METERS);
    }
}
