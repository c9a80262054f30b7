/*
 * Checks PoiResolver.select on POIs that each carry a closed square polygon around their point. An
 * algorithm 1 POI wins only when the visit lies inside its square. A far algorithm 1 POI listed
 * first gives way to an algorithm 7 POI at the visit. An algorithm 4 POI wins even when it is far
 * away.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertSame;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.Arrays;

import org.junit.Test;

public class PoiResolverTest {

    private static Poi poi(String id, int algorithmType, double lat, double lng) {
        // The square spans 0.0005 degrees on each side of the point, about 56 m north and south.
        Polygon square = new Polygon.Builder()
                .addVertex(new Point(lat - 0.0005, lng - 0.0005))
                .addVertex(new Point(lat + 0.0005, lng - 0.0005))
                .addVertex(new Point(lat + 0.0005, lng + 0.0005))
                .addVertex(new Point(lat - 0.0005, lng + 0.0005))
                .close()
                .build();
        return new Poi(id, id, "", "", "", "", "", lat, lng, square, algorithmType, null, null);
    }

    private static VisitEvent eventAt(double lat, double lng) {
        return new VisitEvent(1L, 1000L, new Point(lat, lng), null, 1L);
    }

    @Test
    public void algorithmOnePoiWinsOnlyWhenTheVisitIsInsideItsPolygon() {
        Poi ranked7 = poi("seven", 7, 52.5300, 13.4000);
        Poi ranked1 = poi("one", 1, 52.5200, 13.4000);
        PoiResolver resolver = new PoiResolver();

        // The first visit is 0.0001 degrees from the type 1 POI and inside its square. The second
        // is 0.001 degrees north, outside the square, so the type 7 POI, 0.009 degrees away, is
        // chosen.
        assertSame(ranked1, resolver.select(Arrays.asList(ranked7, ranked1), eventAt(52.5201, 13.4001)));
        assertSame(ranked7, resolver.select(Arrays.asList(ranked7, ranked1), eventAt(52.5210, 13.4001)));
    }

    @Test
    public void farCandidateOfAnAtLocationTypeGivesWayToALaterOneAtTheVisit() {
        Poi farOne = poi("one", 1, 52.5300, 13.4000);
        Poi ranked7 = poi("seven", 7, 52.5200, 13.4000);

        // The type 1 POI comes first in the list but is 0.01 degrees from the visit, outside its
        // square.
        assertSame(ranked7, new PoiResolver().select(Arrays.asList(farOne, ranked7), eventAt(52.5201, 13.4001)));
    }

    @Test
    public void personalPoiOutranksServerPois() {
        Poi home = poi("home", 4, 52.5400, 13.4000);
        Poi atVisit = poi("one", 1, 52.5200, 13.4000);

        // The type 4 POI is 0.02 degrees away, yet it is chosen over the type 1 POI the visit sits
        // exactly on.
        assertSame(home, new PoiResolver().select(Arrays.asList(atVisit, home), eventAt(52.5200, 13.4000)));
    }
}
