package com.fenronor.jedai.core.internal;

/**
 * Built by {@link JedAITypesFactory} from the services it is given and handed to {@link OfficeProximityChecker} by
 * {@link IsNearAnyOfficeFactory}; no caller uses a member of it.
 */
public class JedAITypes {
    private final LocationDao locationDao;
    private final NearHomeChecker nearHomeChecker;

    public JedAITypes(LocationDao locationDao, NearHomeChecker nearHomeChecker) {
        this.locationDao = locationDao;
        this.nearHomeChecker = nearHomeChecker;
    }
}
