/*
 * Singleton location source whose listener is a FusedLocationListener created from the injected
 * listener and the inherited handlers.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NetworkSource extends LocationSource5 {
    @Inject
    public NetworkSource(TrackingListener messagingManager) {
        super(messagingManager);
        locationListener = new FusedLocationListener(messagingManager, handlers);
    }


}
