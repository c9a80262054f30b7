/*
 * A Dagger module that supplies one shared VisitDatabaseHelper, built from the injected entity
 * cluster store, clustering algorithm store and event dispatcher.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ClusteringModule {
    @Provides
    @Singleton
    public final VisitDatabaseHelper provideDatabaseHelper(ClusteringAlgorithm algorithm, EntityClusterStore entityClusterStore, ClusteringAlgorithmStore clusteringAlgorithmStore, EventDispatcher eventDispatcher) {
        return new VisitDatabaseHelper(entityClusterStore, clusteringAlgorithmStore, eventDispatcher);
    }
}
