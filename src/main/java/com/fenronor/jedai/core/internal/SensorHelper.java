/*
 * Singleton location source, created by injection, that installs a GpsLocationListener sharing its
 * inherited handler list and tracking listener.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SensorHelper
extends LocationSource5 {
    @Inject
    public SensorHelper(TrackingListener trackingListener) {
        super(trackingListener);
        this.locationListener = new GpsLocationListener(trackingListener, this.handlers);
    }
}
