package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RealtimeReporterTest {

    private static GeofencePlace place(String id, double latitude, double longitude) {
        return new GeofencePlace(id, id, new GeofencePoint(new Point(latitude, longitude), 100), null, null, null, null);
    }

    private static RealtimeReporter reporterWith(final Set<GeofencePlace> current) {
        DeviceStatus status = new DeviceStatus() {
            @Override public Location getLastLocation() { return null; }
            @Override public Activity getCurrentActivity() { return null; }
            @Override public Activity getRecognizedActivity() { return null; }
            @Override public Visit getLastVisit() { return null; }
            @Override public Visit getCurrentVisit() { return null; }
            @Override public Set<GeofencePlace> getCurrentGeofencePlaces() { return current; }
            @Override public double getDistanceToHome() { return 0; }
            @Override public double getDistanceToWork() { return 0; }
        };
        return new RealtimeReporter(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, status, null, null, null, null, null, null, null, null, null, null, null);
    }

    // Of the places the device is in, only those whose centre lies in the box of the two points come back,
    // whichever corner each point is.
    @Test
    public void getGeofencePlacesKeepsThePlacesInsideTheBoxOfTheTwoPoints() {
        GeofencePlace inside = place("inside", 32.05, 34.75);
        GeofencePlace north = place("north", 32.20, 34.75);
        GeofencePlace east = place("east", 32.05, 34.90);
        RealtimeReporter reporter = reporterWith(new LinkedHashSet<>(Arrays.asList(inside, north, east)));

        List<GeofencePlace> found = reporter.getGeofencePlaces(new Point(32.10, 34.70), new Point(32.00, 34.80));

        assertEquals(Collections.singletonList(inside), found);
    }
}
