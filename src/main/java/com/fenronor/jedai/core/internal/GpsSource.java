/*
 * Singleton location source whose listener is a FusedLocationListener built from the tracking
 * listener and the inherited handlers.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class GpsSource extends LocationSource5 {
    @Inject
    public GpsSource(TrackingListener trackingListener) {
        super(trackingListener);

        locationListener = new FusedLocationListener(trackingListener, handlers);
    }

}
