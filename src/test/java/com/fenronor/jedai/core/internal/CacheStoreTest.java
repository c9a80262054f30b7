/*
 * Checks CacheStore.findPois against a manager that supplies only home and work POI lists. The
 * expected result keeps the POIs within 100 m of the visit point, ordered nearest first, and
 * leaves out the one about 1.1 km away.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    /**
     * Builds a POI whose id and name are the same string, with type 4 and no polygon.
     */
    private static Poi poi(String id, double lat, double lng) {
        return new Poi(id, id, "", "", "", "", "", lat, lng, null, 4, null, null);
    }

    /**
     * Only getHomePois and getWorkPois return data; every other method returns null or false.
     */
    private static PersonalPoiManager manager(final List<Poi> homes, final List<Poi> works) {
        return new PersonalPoiManager() {
            public List<Poi> getPersonalPoiList(String selection, String[] selectionArgs, String sortOrder, String limit) {
                return null;
            }
            public List<Poi> getHomePois() { return homes; }
            public Poi getHome() { return null; }
            public List<Poi> getWorkPois() { return works; }
            public List<Location> getWorkLocations() { return null; }
            public Poi getPrimaryWorkPoi() { return null; }
            public boolean isNearHome(int radius, Location location) { return false; }
            public boolean isNearAnyOffice(int radius, Location location) { return false; }
            public String getHomeCountry() { return null; }
        };
    }

    @Test
    public void visitFindsHomeAndWorkPoisWithin100MetersNearestFirst() {
        Poi home = poi("home", 52.52060, 13.40000);      // ~67 m north of the visit
        Poi farWork = poi("far", 52.53000, 13.40000);    // ~1.1 km away
        Poi work = poi("work", 52.52020, 13.40000);      // ~22 m north of the visit
        // The far work POI is listed before the near one, and homes come from a separate list. Any
        // order in the result therefore comes from distance, not from input order.
        CacheStore store = new CacheStore(manager(Collections.singletonList(home), Arrays.asList(farWork, work)));

        List<Poi> found = store.findPois(new VisitEvent(1L, 1000L, new Point(52.52000, 13.40000), null, 1L));

        // Work at about 22 m precedes home at about 67 m, even though the home list is passed
        // first to the manager.
        assertEquals(Arrays.asList(work, home), found);
    }
}
