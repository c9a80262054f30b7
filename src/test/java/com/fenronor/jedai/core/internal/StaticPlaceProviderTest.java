/*
 * StaticPlaceProvider keeps only the geofences whose center falls inside the rectangle spanned by
 * the two query points. The first point holds the larger latitude and longitude, and the second
 * the smaller.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticCircularGeofence;
import com.fenronor.jedai.common.geofence.placeprovider.staticgeofence.StaticPlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticPlaceProviderTest {

    @Test
    public void placesInAreaAreThoseWhoseCenterLiesInTheRectangle() {
        StaticPlaceProvider provider = new StaticPlaceProvider(new StaticPlaceProviderConfig("static", Arrays.asList(
                new StaticCircularGeofence("inside", new Point(52.52, 13.40), 100),
                new StaticCircularGeofence("outside", new Point(52.60, 13.40), 100))));

        // The rectangle covers latitudes 52.50 to 52.55 and longitudes 13.35 to 13.45. So "inside"
        // (52.52, 13.40) is kept, while "outside" at latitude 52.60 lies north of 52.55 and is
        // dropped.
        List<GeofencePlace> places = provider.getPlaces(new Point(52.55, 13.45), new Point(52.50, 13.35));

        assertEquals(1, places.size());
        // The returned place carries the geofence's own 100 m radius and center unchanged.
        assertEquals(100, places.get(0).getGeofencePoint().getRadius(), 0);
        assertEquals(new Point(52.52, 13.40), places.get(0).getGeofencePoint().getCenter());
    }
}
