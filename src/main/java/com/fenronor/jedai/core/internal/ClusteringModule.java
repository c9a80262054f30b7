package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ClusteringModule {
    @Provides
    @Singleton
    public final DatabaseHelper provideDatabaseHelper(ClusteringAlgorithm algorithm, StayStore stays, FencesConfigDto fencesConfigDto, EventDispatcher eventDispatcher) {
        return new DatabaseHelper(stays, fencesConfigDto, eventDispatcher);
    }
}
