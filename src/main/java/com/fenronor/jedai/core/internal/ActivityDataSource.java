package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listener registry of the last known location source.
 */
@Singleton
public final class ActivityDataSource extends LocationSource5 {
    @Inject
    public ActivityDataSource(TrackingListener trackingListener) {
        super(trackingListener);

        locationListener = new GpsLocationListener(trackingListener, handlers);
    }

}
