package com.fenronor.jedai.common.poi.utils;

import com.fenronor.jedai.common.poi.Point;

/**
 * Distances on a spherical Earth model.
 */
public final class SphericalUtil {
    /**
     * Mean radius of the Earth in metres.
     */
    public static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtil() {
    }

    /**
     * Great-circle distance between two points, in metres.
     */
    public static double computeDistanceBetweenMeters(Point from, Point to) {
        return computeAngleBetween(from, to) * EARTH_RADIUS;
    }

    /**
     * Central angle between two points, in radians (haversine formula).
     */
    static double computeAngleBetween(Point from, Point to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /**
     * Initial bearing from one point to another, in radians.
     */
    static double computeBearing(Point from, Point to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        return Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng));
    }
}
