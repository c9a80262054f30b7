/*
 * Declares paired start and stop calls for GPS, fused and network location, Bluetooth scans,
 * activity transition detection, range, optimized, secondary optimized and step counter updates.
 * Each call returns a boolean.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import java.util.Set;

public interface LocationUpdateRequester {
    boolean startGpsUpdates(LocationListener listener, long minTime, ListenerMode mode);
    boolean stopGpsUpdates(LocationListener listener);
    /**
     * Default starters take only the listener, or the listener and minTime, and leave out the
     * interval, distance or mode arguments that the other starters take.
     */
    boolean startDefaultFusedUpdates(LocationListener listener);
    boolean startFusedUpdatesOnMainThread(LocationListener listener, long minTime, float minDistance, ListenerMode mode);
    /**
     * Unlike the main-thread variant above, this one also takes a Handler.
     */
    boolean startFusedUpdatesWithHandler(LocationListener listener, long minTime, float minDistance, ListenerMode mode, Handler backgroundHandler);
    boolean stopFusedUpdates(LocationListener listener);
    boolean startDefaultNetworkUpdates(LocationListener listener);
    boolean startNetworkUpdates(LocationListener listener, long minTime, float minDistance, ListenerMode mode);
    boolean stopNetworkUpdates(LocationListener listener);
    /**
     * Bluetooth scanning is tied to an IntentHandler and a set of ids rather than a
     * LocationListener.
     */
    boolean startBluetoothScan(IntentHandler intentHandler, Set<String> ids);
    boolean stopBluetoothScan(IntentHandler intentHandler);
    /**
     * Detection and range updates use their own listener types.
     */
    boolean startDetection(ActivityTransitionListener transitionListener);
    boolean stopDetection(ActivityTransitionListener transitionListener);
    boolean startRangeUpdates(RangeListener listener);
    boolean stopRangeUpdates(RangeListener listener);
    boolean startDefaultSecondaryOptimizedUpdates(LocationListener listener, long minTime);
    boolean startSecondaryOptimizedUpdates(LocationListener listener, long minTime, ListenerMode mode);
    boolean stopSecondaryOptimizedUpdates(LocationListener listener);
    boolean startOptimizedUpdates(LocationListener listener, long minTime, ListenerMode mode);
    boolean stopOptimizedUpdates(LocationListener listener);
    boolean startDefaultStepCounterUpdates(LocationListener listener, long minTime);
    boolean startStepCounterUpdates(LocationListener listener, long minTime, ListenerMode mode);
    boolean stopStepCounterUpdates(LocationListener listener);
}
