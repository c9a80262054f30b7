package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ClusteringModule {
    @Provides
    @Singleton
    public final VisitDatabaseHelper provideDatabaseHelper(ClusteringAlgorithm algorithm, EntityClusterStore stays, ClusteringAlgorithmStore fencesConfigDto, EventDispatcher eventDispatcher) {
        return new VisitDatabaseHelper(stays, fencesConfigDto, eventDispatcher);
    }
}
