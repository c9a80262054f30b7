/*
 * Groups timestamped location fixes into a cluster anchored on its first fix and decides when that
 * cluster counts as a dwell. It also holds static geometry helpers for geofence places. A cluster
 * starts from one fix; addFixIfNear accepts later fixes close to that first fix, removeFix drops a
 * fix by its Long key, and isDwellComplete checks the fix count and time span. The static helpers
 * order places by area, order visits by enter time, reduce a polygon to a covering circle and test
 * whether a place's center lies in a rectangle.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.common.poi.utils.MeasurementUtil;
import com.fenronor.jedai.common.poi.utils.SphericalUtil;
import com.fenronor.jedai.core.geofence.GeofenceVisit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LocationCluster {
    /**
     * Location.distanceTo yields meters, so fixes up to 50 km from the anchor fix can join a
     * cluster.
     */
    private static final double MAX_DISTANCE_METERS = 50000.0;
    /**
     * Each pair holds a Long key used by removeFix and the Location; insertion order is kept, and
     * index 0 is the anchor that distances and start time refer to.
     */
    public List<Pair<Long, Location>> fixes;
    private double maxDistance;

    public static final class AreaComparator implements Comparator<GeofencePlace> {
        /**
         * Sorts places by ascending area: a circle counts as pi times radius squared, a polygon
         * uses MeasurementUtil, and a null place or one with neither shape counts as 0. For
         * example, radius 10 against radius 20 gives about 314.2 against 1256.6, so the first
         * sorts earlier.
         */
        @Override
        public final int compare(GeofencePlace first, GeofencePlace second) {
            double firstArea = 0.0d;
            double r;
            if (first != null) {
                if (first.getGeofencePoint() != null) {
                    r = first.getGeofencePoint().getRadius();
                    firstArea = Math.PI * r * r;
                } else if (first.getPolygon() != null) {
                    firstArea = MeasurementUtil.getAreaOfPoly(first.getPolygon());
                }
            }
            double r2;
            if (second != null) {
                if (second.getGeofencePoint() != null) {
                    r2 = second.getGeofencePoint().getRadius();
                    r = Math.PI * r2 * r2;
                    return Double.compare(firstArea, r);
                } else if (second.getPolygon() != null) {
                    r = MeasurementUtil.getAreaOfPoly(second.getPolygon());
                    return Double.compare(firstArea, r);
                }
            }
            r = 0.0d;
            return Double.compare(firstArea, r);
        }
    }

    /**
     * Holds three corners of a box: corner1 is north-west, corner2 north-east and corner3
     * south-west, which is all boundingCircle needs for a center and two side lengths.
     */
    public static final class BoundingCorners {
        final Point corner1;
        final Point corner2;
        final Point corner3;

        public BoundingCorners(@NonNull Point corner1, @NonNull Point corner2, @NonNull Point corner3) {
            this.corner1 = corner1;
            this.corner2 = corner2;
            this.corner3 = corner3;
        }
    }

    public static final class CircleBounds extends GeofencePoint {
        public CircleBounds(@NonNull Point center, double radius) {
            super(center, radius);
        }
    }

    public static final class EnterTimeComparator implements Comparator<GeofenceVisit> {
        /**
         * Orders visits by ascending mEnterTimestamp.
         */
        @Override
        public final int compare(GeofenceVisit first, GeofenceVisit second) {
            return Long.compare(first.mEnterTimestamp, second.mEnterTimestamp);
        }
    }

    /**
     * Finds the latitude and longitude extremes of the vertices, centers the circle on the box
     * midpoint and uses the longer of the box's east-west and north-south sides as the radius. For
     * example, vertices spanning latitude 0 to 2 and longitude 0 to 4 give center (1, 2), and the
     * radius is the larger of the two side distances.
     */
    @NonNull
    public static CircleBounds boundingCircle(@NonNull Polygon polygon) {
        double latitude = Double.MAX_VALUE;
        double longitude = Double.MAX_VALUE;
        double maxLatitude = -Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;
        for (Point point : (List<Point>) (List) polygon.getVertexes()) {
            latitude = Math.min(latitude, point.getLatitude());
            longitude = Math.min(longitude, point.getLongitude());
            maxLatitude = Math.max(maxLatitude, point.getLatitude());
            maxLongitude = Math.max(maxLongitude, point.getLongitude());
        }
        Point northWest = new Point(maxLatitude, longitude);
        Point northEast = new Point(maxLatitude, maxLongitude);
        Point southWest = new Point(latitude, longitude);
        new Point(latitude, maxLongitude);
        BoundingCorners boundingCorners = new BoundingCorners(northWest, northEast, southWest);
        Point center = new Point((boundingCorners.corner1.getLatitude() + boundingCorners.corner3.getLatitude()) / 2.0d, (boundingCorners.corner1.getLongitude() + boundingCorners.corner2.getLongitude()) / 2.0d);
        return new CircleBounds(center, Math.max(SphericalUtil.computeDistanceBetweenMeters(boundingCorners.corner1, boundingCorners.corner2), SphericalUtil.computeDistanceBetweenMeters(boundingCorners.corner1, boundingCorners.corner3)));
    }

    /**
     * Duplicate identifiers collapse into a single entry because a HashSet is used.
     */
    @NonNull
    public static Set<String> placeIdentifiers(@NonNull Set<BasePlaceProviderConfig> configs) {
        Set<String> identifiers = new HashSet();
        for (BasePlaceProviderConfig config : configs) {
            identifiers.add(config.getIdentifier());
        }
        return identifiers;
    }

    /**
     * Builds a closed rectangle from the NE corner, the derived NW corner, the SW corner and the
     * derived SE corner. A place counts as inside when its representative center is inside, even
     * if part of the place lies outside the rectangle.
     */
    public static boolean isPlaceInRectangle(@Nullable Point northEastCorner, @Nullable Point southWestCorner, @Nullable GeofencePlace place) {
        if (northEastCorner == null || southWestCorner == null) {
            return false;
        }
        return polygonContainsPlace(new Polygon.Builder().addVertex(northEastCorner).addVertex(new Point(northEastCorner.getLatitude(), southWestCorner.getLongitude())).addVertex(southWestCorner).addVertex(new Point(southWestCorner.getLatitude(), northEastCorner.getLongitude())).close().build(), place);
    }

    /**
     * A circle place is tested by its center, and a polygon place by the center of its
     * boundingCircle; a place with neither shape yields false.
     */
    private static boolean polygonContainsPlace(@Nullable Polygon geofencePolygon, @Nullable GeofencePlace geofencePlace) {
        if (geofencePolygon == null || geofencePlace == null) {
            return false;
        }
        if (geofencePlace.getGeofencePoint() != null) {
            return geofencePolygon.contains(geofencePlace.getGeofencePoint().getCenter());
        }
        if (geofencePlace.getPolygon() != null) {
            return geofencePolygon.contains(boundingCircle(geofencePlace.getPolygon()).getCenter());
        }
        return false;
    }

    /**
     * Leaves fixes null and maxDistance 0, so the fix methods below need one of the other
     * constructors.
     */
    public LocationCluster() {
    }

    public LocationCluster(@NonNull Pair<Long, Location> fix, byte marker) {
        this(fix);
    }

    private LocationCluster(@NonNull Pair<Long, Location> fix) {
        this.fixes = new ArrayList();
        this.maxDistance = MAX_DISTANCE_METERS;
        this.fixes.add(fix);
    }

    /**
     * Reads the time stored in the first fix's Location, not its Long key; the list must hold at
     * least one fix.
     */
    public final long firstFixTime() {
        Pair<Long, Location> firstFix = this.fixes.size() > 0 ? (Pair) this.fixes.get(0) : null;
        return (firstFix.second).getTime();
    }

    /**
     * Returns null when the cluster has no fixes.
     */
    @Nullable
    public final Pair<Long, Location> lastFix() {
        return this.fixes.size() > 0 ? (Pair) this.fixes.get(this.fixes.size() - 1) : null;
    }

    /**
     * Distance is measured to the first fix, not to the latest one, so a cluster cannot drift away
     * from its start. For example, a fix 1,200 m away with time 60 is added, while the same fix
     * with time 200 is refused.
     */
    public final boolean addFixIfNear(Pair<Long, Location> fix, double time) {
        float distance = fix.second.distanceTo((Location) (this.fixes.size() > 0 ? (Pair) this.fixes.get(0) : null).second);
        if (distance < this.maxDistance && time < 180.0d) {
            this.fixes.add(fix);
            return true;
        }
        return false;
    }

    /**
     * Removes only the first fix whose key equals id and reports whether one was found.
     */
    public final boolean removeFix(Long id) {
        Iterator it = this.fixes.iterator();
        while (it.hasNext()) {
            if (((Long) ((Pair) it.next()).first).equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least three fixes spanning more than 300,000 ms (five minutes) of Location time.
     * For example, fixes at t, t+2 min and t+6 min span 360,000 ms and complete the dwell.
     */
    public final boolean isDwellComplete() {
        if (this.fixes.size() > 2 && lastFix().second.getTime() - firstFixTime() > 300000L) {
            return true;
        }
        return false;
    }
}
