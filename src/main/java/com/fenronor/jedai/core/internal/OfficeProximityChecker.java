package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

/**
 * Built by {@link IsNearAnyOfficeFactory} (its only user) from the services it is given; no caller uses a member of
 * it.
 */
public class OfficeProximityChecker {
    private final JedAIDatabaseHelper databaseHelper;
    private final JedAITypes types;
    private final NearHomeChecker nearHomeChecker;

    public OfficeProximityChecker(JedAIDatabaseHelper databaseHelper, JedAITypes types, NearHomeChecker nearHomeChecker) {
        this.databaseHelper = databaseHelper;
        this.types = types;
        this.nearHomeChecker = nearHomeChecker;
    }
}
