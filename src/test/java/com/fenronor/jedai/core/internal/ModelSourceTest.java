/*
 * Walks ModelSource through its lifecycle. It is not ready when built, and ready after configure
 * with two type 4 configs, each of which finds POIs through the CacheStore. After release it is
 * not ready again and finds nothing.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType4Config;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelSourceTest {

    /**
     * Builds a manager with no homes and the given work list; all other lookups return null or
     * false.
     */
    private static PersonalPoiManager works(final List<Poi> works) {
        return new PersonalPoiManager() {
            public List<Poi> getPersonalPoiList(String selection, String[] selectionArgs, String sortOrder, String limit) {
                return null;
            }
            public List<Poi> getHomePois() { return Collections.emptyList(); }
            public Poi getHome() { return null; }
            public List<Poi> getWorkPois() { return works; }
            public List<Location> getWorkLocations() { return null; }
            public Poi getPrimaryWorkPoi() { return null; }
            public boolean isNearHome(int radius, Location location) { return false; }
            public boolean isNearAnyOffice(int radius, Location location) { return false; }
            public String getHomeCountry() { return null; }
        };
    }

    /**
     * Builds a provider that fails the test if asked for its model, so a lookup of any model other
     * than the cache store's shows up as an error.
     */
    private static <T> Provider<T> unused() {
        return () -> {
            throw new AssertionError("no config asks for this model");
        };
    }

    @Test
    public void eachConfiguredAlgorithmFindsPoisUntilReleased() {
        Poi work = new Poi("work", "work", "", "", "", "", "", 52.52020, 13.40000, null, 4, null, null);
        CacheStore cacheStore = new CacheStore(works(Collections.singletonList(work)));
        // Only the second provider yields anything, and the lambda returns the same CacheStore on
        // every get.
        ModelSource source = new ModelSource(new ServiceProviders(unused(), () -> cacheStore, unused(), unused(),
                unused(), unused()));
        VisitEvent visit = new VisitEvent(1L, 1000L, new Point(52.52000, 13.40000), null, 1L);
        assertFalse(source.isReady());

        // The two configs are identical. The work POI, 0.0002 degrees (about 22 m) north of the
        // visit, is therefore found once per algorithm and appears twice.
        source.configure(Arrays.asList(new PoiAlgorithmType4Config.Builder().build(),
                new PoiAlgorithmType4Config.Builder().build()));

        assertTrue(source.isReady());
        assertEquals(Arrays.asList(work, work), source.findPois(visit));
        source.release();
        assertFalse(source.isReady());
        // After release, findPois gives an empty list rather than throwing.
        assertEquals(Collections.emptyList(), source.findPois(visit));
    }
}
