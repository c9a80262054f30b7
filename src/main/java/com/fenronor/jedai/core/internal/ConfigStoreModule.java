package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class ConfigStoreModule {

    @Provides
    public final VisitRangeSource provideVisitSource(VisitDetector configStore) {
        return configStore;
    }

    @Provides
    public final DistanceSource provideDistance(DistanceSourceImpl configStore) {
        return configStore;
    }

    @Provides
    public final VisitActivityProcessor provideProcessor(VisitActivityProcessorImpl microSegmentDatabase) {
        return microSegmentDatabase;
    }
}
