package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class StatsCalculator {

    /**
     * Provides {@link FlightRecalculator} backed by {@link FlightTracker}.
     */
    @Provides
    public final FlightRecalculator provideDistanceFromHome(FlightTracker flightTracker) {
        return flightTracker;
    }
}
