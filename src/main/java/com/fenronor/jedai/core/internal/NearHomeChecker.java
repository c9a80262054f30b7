package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Handed to {@link JedAITypes} by {@link JedAITypesFactory} and to {@link OfficeProximityChecker} by {@link IsNearAnyOfficeFactory}; no caller uses a member of it.
 */
public class NearHomeChecker {
    @Inject
    public NearHomeChecker() {
    }
}
