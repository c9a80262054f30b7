/*
 * Reports each fix to the tracking listener through onLocationStarted, then relies on the base
 * dispatcher to post the same fix to every registered listener.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;

import java.util.Collection;

public final class FusedLocationListener extends LocationListenerDispatcher {

    public FusedLocationListener(
            TrackingListener trackingListener,
            Collection<PrioritizedHandler<LocationListener>> listeners) {
        super(trackingListener, listeners);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The tracking listener is called directly and first, before any task for the registered
        // listeners is posted.
        trackingListener.onLocationStarted(location);
        super.onLocationChanged(location);
    }
}
