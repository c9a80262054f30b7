/*
 * buildPoiKey joins the POI's 7 and its id "cafe-17" into "7cafe-17". Without a POI, it rounds the
 * coordinates to six decimals and joins them with nothing between, so here the longitude's minus
 * sign is the only mark between the two numbers.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.poi.Poi;

import org.junit.Test;

public class SessionUploaderTest {

    @Test
    public void visitsAreKeyedByTheirPoiOrElseByTheirRoundedPlace() {
        Poi poi = new Poi("cafe-17", "Cafe", "", "", "", "", "", 52.52, 13.40, null, 7, null, null);
        VisitRecord3 atPoi = new VisitRecord3(1000L, 2000L, 1000L, 2000L, 52.52, 13.40, 30.0, poi, "de", "de");
        VisitRecord3 noPoi = new VisitRecord3(1000L, 2000L, 1000L, 2000L, 52.1234567, -13.4000004, 30.0, null, "de", "de");

        assertEquals("7cafe-17", SessionUploader.buildPoiKey(atPoi));
        assertEquals("52.123457-13.400000", SessionUploader.buildPoiKey(noPoi));
    }
}
