/*
 * Checks GenericPlaceDetector.executeInternal. It returns a flag for whether a location counts as
 * at a place and a score equal to its distance in metres beyond the place's edge. Circles are
 * measured from their radius, or from the configured 50 m when that radius is 0. Polygons are
 * measured from their nearest edge, with 0 inside. Test locations sit on the equator, where east
 * converts metres into a longitude offset.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placedetector.GenericPlaceDetectorConfig;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericPlaceDetectorTest {
    // One thousandth of a degree of latitude, and of longitude on the equator, in metres on the sphere.
    private static final double MILLI_DEGREE = 111.195;

    // Detection distance 20 m; circles without a radius of their own get 50 m.
    private final GenericPlaceDetector detector = new GenericPlaceDetector(new GenericPlaceDetectorConfig("generic",
            Collections.<BasePlaceProviderConfig>emptyList(), 20, 50), "/tmp");

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // Longitude offset on the equator for the given metres.
    private static double east(double metres) {
        // For example, 110 m gives 110 / 111.195 / 1000, about 0.000989 degrees.
        return metres / MILLI_DEGREE / 1000;
    }

    @Test
    public void circleCountsTheDetectionDistanceBeyondItsRadius() {
        GeofencePlace circle = new GeofencePlace("c", "c", new GeofencePoint(new Point(0, 0), 100), null, null, null, null);

        // At 110 m from the center of a 100 m circle the location is 10 m outside, within the 20 m
        // detection distance. At 130 m it is 30 m outside and not detected.
        PlaceResolver.ResultScore near = detector.executeInternal(at(0, east(110)), circle);
        PlaceResolver.ResultScore far = detector.executeInternal(at(0, east(130)), circle);

        assertTrue(near.getFlag());
        // The score is the distance beyond the circle's edge, not the distance to its center.
        assertEquals(10, near.score, 0.1);
        assertFalse(far.getFlag());
        assertEquals(30, far.score, 0.1);
    }

    @Test
    public void circleWithoutRadiusUsesTheConfiguredOne() {
        GeofencePlace point = new GeofencePlace("p", "p", new GeofencePoint(new Point(0, 0), 0), null, null, null, null);

        // With radius 0 the 50 m default applies. 65 m is 15 m beyond it and detected, while 75 m
        // is 25 m beyond it and not.
        assertTrue(detector.executeInternal(at(0, east(65)), point).getFlag());
        assertFalse(detector.executeInternal(at(0, east(75)), point).getFlag());
    }

    @Test
    public void polygonMeasuresFromItsNearestEdge() {
        // The square is 0.001 degrees on each side at the equator, about 111 m, and its east edge
        // is at longitude 0.001.
        Polygon square = new Polygon.Builder()
                .addVertex(new Point(0, 0))
                .addVertex(new Point(0.001, 0))
                .addVertex(new Point(0.001, 0.001))
                .addVertex(new Point(0, 0.001))
                .build();
        GeofencePlace place = new GeofencePlace("s", "s", null, square, null, null, null);

        // The first location is the square's center. The other two are level with its middle, 10 m
        // and 30 m east of the east edge.
        PlaceResolver.ResultScore inside = detector.executeInternal(at(0.0005, 0.0005), place);
        PlaceResolver.ResultScore close = detector.executeInternal(at(0.0005, 0.001 + east(10)), place);
        PlaceResolver.ResultScore outside = detector.executeInternal(at(0.0005, 0.001 + east(30)), place);

        assertTrue(inside.getFlag());
        assertEquals(0, inside.score, 0);
        assertTrue(close.getFlag());
        assertEquals(10, close.score, 0.1);
        assertFalse(outside.getFlag());
        assertEquals(30, outside.score, 0.1);
    }
}
