package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

/**
 * Built by {@link ModelModule#provideModelProcessor} from the services it is given; no caller uses a member of it.
 */
public class ModelProcessor {
    private final SystemTime systemTime;
    private final TripDataProvider tripDataProvider;
    private final LocationDao locationDao;
    private final ModelSetup setup;
    private final InternalSettings internalSettings;

    public ModelProcessor(SystemTime systemTime, TripDataProvider tripDataProvider, LocationDao locationDao,
                          ModelSetup setup, InternalSettings internalSettings) {
        this.systemTime = systemTime;
        this.tripDataProvider = tripDataProvider;
        this.locationDao = locationDao;
        this.setup = setup;
        this.internalSettings = internalSettings;
    }
}
