package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to {@link RealtimeReporter} by {@link RealtimeReporterFactory}; no caller uses a member of it.
 */
@Singleton
public class FlightRecalculator {
    @Inject
    public FlightRecalculator() {
    }
}
