/*
 * Configures a FoursquarePoiSource with a URL template and credentials. It checks that buildUrl
 * fills in the location's coordinates, the client id, the secret and the radius in the template's
 * order.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.fenronor.jedai.common.poi.config.PoiAlgorithmType11Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoursquarePoiSourceTest {

    @Test
    public void lookupUrlCarriesLocationCredentialsAndRadiusOfTheConfig() {
        FoursquarePoiSource source = new FoursquarePoiSource(RuntimeEnvironment.getApplication(),
                new EngineSource(new NetworkFactory()), new SessionFactory(new FileUtils()));
        // Fields are filled in order: latitude, longitude, id, secret, radius.
        source.setConfig(new PoiAlgorithmType11Config(
                "http://localhost/search?ll=%.3f,%.3f&id=%s&secret=%s&radius=%d", "client", "secret", 250));
        Location location = new Location("");
        location.setLatitude(52.5201);
        location.setLongitude(13.4049);

        // The %.3f fields round 52.5201 to 52.520 and 13.4049 to 13.405.
        assertEquals("http://localhost/search?ll=52.520,13.405&id=client&secret=secret&radius=250",
                source.buildUrl(location));
    }
}
