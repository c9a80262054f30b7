/*
 * Two visit records built from identical constructor values collapse to one entry in a HashSet. So
 * equals and hashCode treat such records as the same visit.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.poi.Poi;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class VisitRecord3Test {

    @Test
    public void equalVisitsAreHeldOnceInASet() {
        Poi poi = new Poi("cafe-17", "Cafe", "", "", "", "", "", 52.52, 13.40, null, 7, null, null);
        Set<VisitRecord3> visits = new HashSet<>();
        visits.add(new VisitRecord3(1000L, 2000L, 1000L, 2000L, 52.52, 13.40, 30.0, poi, "de", "de"));
        visits.add(new VisitRecord3(1000L, 2000L, 1000L, 2000L, 52.52, 13.40, 30.0, poi, "de", "de"));

        assertEquals(1, visits.size());
    }
}
