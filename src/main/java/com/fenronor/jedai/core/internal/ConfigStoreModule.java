/*
 * Dagger module binding three interfaces to their implementations: injecting VisitRangeSource,
 * DistanceSource or VisitActivityProcessor yields the injected VisitDetector, DistanceSourceImpl
 * or VisitActivityProcessorImpl.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class ConfigStoreModule {

    @Provides
    public final VisitRangeSource provideVisitSource(VisitDetector visitDetector) {
        return visitDetector;
    }

    @Provides
    public final DistanceSource provideDistance(DistanceSourceImpl distanceSource) {
        return distanceSource;
    }

    @Provides
    public final VisitActivityProcessor provideProcessor(VisitActivityProcessorImpl processor) {
        return processor;
    }
}
