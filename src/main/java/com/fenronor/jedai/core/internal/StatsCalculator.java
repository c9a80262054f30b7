package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class StatsCalculator {

    /**
     * Provides {@link DistanceFromHome} backed by {@link Stats}.
     */
    @Provides
    public final DistanceFromHome provideDistanceFromHome(Stats stats) {
        return stats;
    }
}
