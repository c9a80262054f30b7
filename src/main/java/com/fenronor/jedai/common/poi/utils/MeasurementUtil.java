package com.fenronor.jedai.common.poi.utils;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;

import java.util.List;

/**
 * Area of, distance from and containment in a polygon on a spherical Earth model.
 */
public final class MeasurementUtil {

    private MeasurementUtil() {
    }

    /**
     * Area of the polygon on the Earth's surface, in square metres.
     */
    public static double getAreaOfPoly(Polygon polygon) {
        List<Point> path = polygon.getVertexes();
        int size = path.size();
        if (size < 3) {
            return 0;
        }
        double total = 0;
        Point prev = path.get(size - 1);
        double prevTanLat = Math.tan((Math.PI / 2 - Math.toRadians(prev.getLatitude())) / 2);
        double prevLng = Math.toRadians(prev.getLongitude());
        for (Point point : path) {
            double tanLat = Math.tan((Math.PI / 2 - Math.toRadians(point.getLatitude())) / 2);
            double lng = Math.toRadians(point.getLongitude());
            total += polarTriangleArea(tanLat, lng, prevTanLat, prevLng);
            prevTanLat = tanLat;
            prevLng = lng;
        }
        return Math.abs(total * SphericalUtil.EARTH_RADIUS * SphericalUtil.EARTH_RADIUS);
    }

    /**
     * Signed area (in units of the unit sphere) of the triangle formed by the pole and two points.
     */
    private static double polarTriangleArea(double tan1, double lng1, double tan2, double lng2) {
        double deltaLng = lng1 - lng2;
        double t = tan1 * tan2;
        return 2 * Math.atan2(t * Math.sin(deltaLng), 1 + t * Math.cos(deltaLng));
    }

    /**
     * Distance in metres from the point to the nearest edge of the polygon; {@code 0} for a point inside it.
     */
    public static double getDistanceFromPoly(Polygon polygon, Point point) {
        if (getIsInsidePoly(polygon, point)) {
            return 0;
        }
        List<Point> path = polygon.getVertexes();
        int size = path.size();
        if (size == 0) {
            return Double.MAX_VALUE;
        }
        double min = SphericalUtil.computeDistanceBetweenMeters(point, path.get(0));
        for (int i = 0; i < size; i++) {
            Point start = path.get(i);
            Point end = path.get((i + 1) % size);
            min = Math.min(min, distanceToSegment(point, start, end));
        }
        return min;
    }

    /**
     * Distance in metres from a point to the great-circle segment between start and end.
     */
    private static double distanceToSegment(Point point, Point start, Point end) {
        double toPoint = SphericalUtil.computeAngleBetween(start, point);
        double length = SphericalUtil.computeAngleBetween(start, end);
        if (length == 0) {
            return toPoint * SphericalUtil.EARTH_RADIUS;
        }
        double bearingDiff = SphericalUtil.computeBearing(start, point) - SphericalUtil.computeBearing(start, end);
        if (Math.cos(bearingDiff) <= 0) {
            return toPoint * SphericalUtil.EARTH_RADIUS;
        }
        double crossTrack = Math.asin(Math.sin(toPoint) * Math.sin(bearingDiff));
        double alongTrack = Math.acos(Math.max(-1.0, Math.min(1.0, Math.cos(toPoint) / Math.cos(crossTrack))));
        if (alongTrack >= length) {
            return SphericalUtil.computeDistanceBetweenMeters(point, end);
        }
        return Math.abs(crossTrack) * SphericalUtil.EARTH_RADIUS;
    }

    /**
     * Point-in-polygon test.
     */
    public static boolean getIsInsidePoly(Polygon polygon, Point point) {
        return polygon.contains(point);
    }
}
