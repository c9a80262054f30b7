/*
 * Singleton location source whose listener is a GpsLocationListener created from the injected
 * listener and the inherited handlers.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PassiveSource extends LocationSource5 {
    @Inject
    public PassiveSource(TrackingListener messagingManager) {
        super(messagingManager);
        locationListener = new GpsLocationListener(messagingManager, handlers);
    }
}
