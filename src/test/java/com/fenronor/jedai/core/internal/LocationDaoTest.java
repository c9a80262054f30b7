/*
 * Drives LocationDao through a java.lang.reflect.Proxy implementing LocationUpdateRequester, which
 * logs each method name and its first argument. It then checks the order of start and stop calls
 * and that one listener object is passed to every call.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LocationDaoTest {

    // The recorder's coarse mode starts the default network updates, its tracking mode the default fused ones;
    // reset stops both for the same listener.
    @Test
    public void startFollowsTheModeAndResetStopsWhatStarted() {
        List<String> calls = new ArrayList<>();
        List<Object> listeners = new ArrayList<>();
        LocationUpdateRequester requester = (LocationUpdateRequester) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LocationUpdateRequester.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    listeners.add(args[0]);
                    // Every proxied call reports true back to the DAO.
                    return true;
                });
        // Only the requester is supplied and the other six constructor arguments are null, so the
        // start and reset paths run here without them.
        LocationDao dao = new LocationDao(null, null, requester, null, null, null, null);

        dao.start(LocationModes.getInstance().COARSE_MODE, true);
        dao.start(LocationModes.getInstance().TRACKING_MODE, false);
        // reset stops fused updates before network updates, the reverse of the order in which they
        // were started.
        dao.reset();

        assertEquals(Arrays.asList("startDefaultNetworkUpdates", "startDefaultFusedUpdates", "stopFusedUpdates",
                "stopNetworkUpdates"), calls);
        for (Object listener : listeners) {
            assertSame(listeners.get(0), listener);
        }
    }
}
