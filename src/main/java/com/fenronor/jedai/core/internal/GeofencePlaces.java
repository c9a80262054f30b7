package com.fenronor.jedai.core.internal;

/**
 * Built by {@link GeofencePlacesFactory} (its only user) from the services it is given; no caller uses a member of it.
 */
public class GeofencePlaces {
    private final LocationUpdateRequester appSettings;
    private final TimerScheduler timerScheduler;
    private final GeofenceConfiguration configuration;
    private final InternalSettings internalSettings;

    public GeofencePlaces(LocationUpdateRequester appSettings, TimerScheduler timerScheduler,
                          GeofenceConfiguration configuration, InternalSettings internalSettings) {
        this.appSettings = appSettings;
        this.timerScheduler = timerScheduler;
        this.configuration = configuration;
        this.internalSettings = internalSettings;
    }
}
