package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@link BroadcastRegistry} of the step counts that {@link SensorPollingTracker} polls, kept apart from
 * the one of the continuously listening {@link SensorEventSource}.
 */
@Singleton
public final class PassiveActivitySource extends BroadcastRegistry {

    @Inject
    public PassiveActivitySource(TrackingListener messagingManager) {
        super(messagingManager);
    }
}
