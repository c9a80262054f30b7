/*
 * Checks two geometry helpers of LocationCluster on a 0.001 degree square at 60 N. AreaComparator
 * sorts circles and a polygon together by area in square metres. boundingCircle returns a center
 * and a radius in metres for the polygon.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LocationClusterTest {

    // 0.001 degree square at 60 N: about 111.2 m north-south by 55.7 m east-west, about 6190 m2.
    private static Polygon square() {
        return new Polygon.Builder()
                .addVertex(new Point(60.000, 10.000))
                .addVertex(new Point(60.001, 10.000))
                .addVertex(new Point(60.001, 10.001))
                .addVertex(new Point(60.000, 10.001))
                .build();
    }

    @Test
    public void areaComparatorWeighsPolygonsByTheirAreaOnTheEarth() {
        // The circle areas are about 5542 m2 for radius 42 and about 6648 m2 for radius 46, so the
        // square, about 6190 m2, must fall between them. Measured in square degrees, the polygon
        // would sort first.
        GeofencePlace smallCircle = new GeofencePlace("a", "a", new GeofencePoint(new Point(0, 0), 42), null, null, null, null);
        GeofencePlace polygon = new GeofencePlace("b", "b", null, square(), null, null, null);
        GeofencePlace bigCircle = new GeofencePlace("c", "c", new GeofencePoint(new Point(0, 0), 46), null, null, null, null);
        // The largest place is listed first, so the sorted order cannot come from the input order.
        List<GeofencePlace> places = new ArrayList<>(Arrays.asList(bigCircle, polygon, smallCircle));

        Collections.sort(places, new LocationCluster.AreaComparator());

        assertSame(smallCircle, places.get(0));
        assertSame(polygon, places.get(1));
        assertSame(bigCircle, places.get(2));
    }

    @Test
    public void boundingCircleReachesTheFarthestCornerInMetres() {
        LocationCluster.CircleBounds circle = LocationCluster.boundingCircle(square());

        // The center is the midpoint of the square's latitude and longitude ranges.
        assertEquals(60.0005, circle.getCenter().getLatitude(), 1e-9);
        assertEquals(10.0005, circle.getCenter().getLongitude(), 1e-9);
        assertEquals(111.2, circle.getRadius(), 0.5);
    }
}
