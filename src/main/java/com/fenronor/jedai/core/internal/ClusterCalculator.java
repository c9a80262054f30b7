/*
 * Singleton location source, created by injection, that installs a FusedLocationListener sharing
 * its inherited handler list and tracking listener.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ClusterCalculator
extends LocationSource5 {
    @Inject
    public ClusterCalculator(TrackingListener trackingListener) {
        super(trackingListener);
        this.locationListener = new FusedLocationListener(trackingListener, this.handlers);
    }
}
