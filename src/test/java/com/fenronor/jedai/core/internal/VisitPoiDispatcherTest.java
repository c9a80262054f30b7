/*
 * Three fakes stand in for the dispatcher's collaborators. The NetworkCall keeps the listener and
 * EventConfig it is given, the PoiProvider2 returns one fixed POI, and the EventDispatcher records
 * each onVisitEvent call. The dispatcher is given Runnable::run, which executes handed-off work at
 * once on the calling thread. The test can therefore check the recorded call right after invoking
 * the captured listener, without idling the looper. load, then one event, then clear is the order
 * under test.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.android.HandlerDispatcherKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// VisitPoiDispatcher listens for visit enter/exit events while loaded and hands the POI found for a visit on
// to the visit tracker, keyed by the visit's id.
@RunWith(RobolectricTestRunner.class)
public class VisitPoiDispatcherTest {

    /**
     * Set by setListener when the dispatcher loads, and reset to null by removeListener, so a null
     * here shows the dispatcher unregistered.
     */
    private JedAIEventListener listener;
    private EventConfig config;
    /**
     * A single POI instance, so assertSame can prove the provider's result is passed on unchanged.
     */
    private final Poi poi = new Poi();
    /**
     * Each entry is one onVisitEvent call, stored as {visitId, poi, isEntering}.
     */
    private final List<Object[]> poiEvents = new ArrayList<>();

    /**
     * Only setListener and removeListener have effects. Every recording and submit method is a
     * no-op, because the test looks only at registration.
     */
    private final NetworkCall networkCall = new NetworkCall() {
        @Override public void reset() { }
        @Override public void release() { }
        @Override public void setListener(JedAIEventListener l, EventConfig c) { listener = l; config = c; }
        // Clears the stored listener only when the same instance is removed, so removing an
        // unrelated listener leaves it in place.
        @Override public void removeListener(JedAIEventListener l) { if (listener == l) listener = null; }
        @Override public void submit(IReportFactory factory, Location location, String space, boolean showMessage) { }
        @Override public void recordEvent(int majorType, int minorType, Location location, long timeStamp) { }
        @Override public void recordActivity(long timeStampInMillis, Activity activity, Location location) { }
        @Override public void recordState(int majorType, int minorType, Location location, long timeStamp) { }
        @Override public void recordSample(int majorType, long timeStamp, Location location) { }
        @Override public void recordVisit(long timestamp, int type, long duration, Location location) { }
    };

    /**
     * Returns the same POI for any visit event, so the result does not depend on the event's
     * contents.
     */
    private final PoiProvider2 poiProvider = new PoiProvider2() {
        @Override public void configure(List<? extends PoiProviderConfig> list) { }
        @Override public Poi findPoi(VisitEvent visitEvent) { return poi; }
    };

    /**
     * Every method except onVisitEvent is a stub returning a fixed value. onVisitEvent is the one
     * place the dispatcher's output is observed.
     */
    private final EventDispatcher eventDispatcher = new EventDispatcher() {
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void addListener(Listener l) { }
        @Override public void removeListener(Listener l) { }
        @Override public Visit currentVisit() { return null; }
        @Override public boolean simulateVisit(SimulatedVisitConfig c) { return false; }
        @Override public boolean isPoiVisited(Poi p) { return false; }
        @Override public boolean dispatchPoiUpdate(Poi p) { return false; }
        @Override public void onVisitEvent(long visitId, Poi p, boolean isEntering) {
            poiEvents.add(new Object[]{visitId, p, isEntering});
        }
    };

    @Test
    public void loadedDispatcherHandsThePoiOfAVisitEventOnForThatVisit() {
        VisitPoiDispatcher dispatcher = new VisitPoiDispatcher(networkCall, poiProvider, eventDispatcher,
                Runnable::run, HandlerDispatcherKt.from(new Handler(Looper.getMainLooper()), null));

        dispatcher.load();
        // On load, the dispatcher registers for event types 3.
        assertEquals(3L, config.getEventTypes());
        // The captured listener is invoked directly with a visit event whose id is 42. This mimics
        // a delivery from the network layer.
        listener.onEvent(new VisitEvent(42L, 1000L, null, null, 1L));

        assertEquals(1, poiEvents.size());
        assertEquals(42L, poiEvents.get(0)[0]);
        assertSame(poi, poiEvents.get(0)[1]);
        // This event is handed on as an exit: isEntering is false.
        assertEquals(false, poiEvents.get(0)[2]);

        dispatcher.clear();
        // clear unregisters the same listener that load registered, so the fake's stored listener
        // becomes null.
        assertNull(listener);
    }
}
