/*
 * A Dagger module whose single provision hands the five injected services to the ModelProcessor
 * constructor unchanged and in the same order.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.Module;
import dagger.Provides;

/** Provides the {@link ModelProcessor}; {@link ProcessorFactory} calls it. */
@Module
public final class ModelModule {
    @Provides
    public final ModelProcessor provideModelProcessor(SystemTime systemTime, TripDataProvider tripDataProvider,
                                                      LocationDao locationDao, ModelSetup setup,
                                                      InternalSettings internalSettings) {
        // There is no scope annotation here, so every call builds a new processor.
        return new ModelProcessor(systemTime, tripDataProvider, locationDao, setup, internalSettings);
    }
}
