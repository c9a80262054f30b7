package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class GpsSource extends LocationSource5 {
    @Inject
    public GpsSource(TrackingListener messagingManager) {
        super(messagingManager);

        locationListener = new FusedLocationListener(messagingManager, handlers);
    }

}
