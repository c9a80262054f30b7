/*
 * Binds the ClusteringAlgorithm interface to the injected ClusteringAlgorithmImpl as a singleton.
 */
package com.fenronor.jedai.core.clustering.algorithm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ClusteringAlgorithmModule {

    @Provides
    @Singleton
    public ClusteringAlgorithm provideAlgorithm(ClusteringAlgorithmImpl algorithmImpl) {
        return algorithmImpl;
    }

}
