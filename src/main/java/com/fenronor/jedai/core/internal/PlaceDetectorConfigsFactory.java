/*
 * Dagger factory producing a ClusteringAlgorithmStore from a ClusteringAlgorithm and a
 * JedAIDatabaseHelper. Both providers are held from creation and queried only inside get, so each
 * call yields a new store built from whatever instances the providers supply at that time.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceDetectorConfigsFactory implements Factory<ClusteringAlgorithmStore> {
  private final Provider<ClusteringAlgorithm> clusteringAlgorithmProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private PlaceDetectorConfigsFactory(Provider<ClusteringAlgorithm> clusteringAlgorithmProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.clusteringAlgorithmProvider = clusteringAlgorithmProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final ClusteringAlgorithmStore get() {
    // The clustering algorithm goes first and the database helper second, matching the store
    // constructor's parameter order.
    return new ClusteringAlgorithmStore(clusteringAlgorithmProvider.get(), databaseHelperProvider.get());
  }

  /**
   * Providers are passed straight through; no instance is requested from either provider until get
   * runs.
   */
  public static PlaceDetectorConfigsFactory create(
      Provider<ClusteringAlgorithm> clusteringAlgorithmProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    return new PlaceDetectorConfigsFactory(clusteringAlgorithmProvider, databaseHelperProvider);
  }
}
