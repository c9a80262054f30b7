/*
 * Injected singleton that extends LocationSource5 and sets its inherited locationListener to a
 * FusedLocationListener.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listener registry of the secondary location provider.
 */
@Singleton
public final class ActivityEventSource extends LocationSource5 {
    @Inject
    public ActivityEventSource(TrackingListener trackingListener) {
        super(trackingListener);

        // The listener is built after super so that it receives the handlers that the base class
        // set up.
        locationListener = new FusedLocationListener(trackingListener, handlers);
    }

}
