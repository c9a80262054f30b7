/*
 * Dagger factory that builds an EntityClusterStore from a ClusteringAlgorithm provider and a
 * JedAIDatabaseHelper provider.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationStatsFactory implements Factory<EntityClusterStore> {
  private final Provider<ClusteringAlgorithm> clusteringAlgorithmProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private LocationStatsFactory(Provider<ClusteringAlgorithm> clusteringAlgorithmProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.clusteringAlgorithmProvider = clusteringAlgorithmProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public EntityClusterStore get() {
    // Resolves both providers on every call and returns a fresh store, passing the algorithm first
    // and then the database helper, as the store's constructor expects.
    return new EntityClusterStore(clusteringAlgorithmProvider.get(), databaseHelperProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private.
   */
  public static LocationStatsFactory create(
      Provider<ClusteringAlgorithm> clusteringAlgorithmProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    return new LocationStatsFactory(clusteringAlgorithmProvider, databaseHelperProvider);
  }
}
