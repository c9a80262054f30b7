/*
 * Dagger factory that builds a new TripProcessor on every get call. The database helper,
 * clustering algorithm and time source each come from their own provider. Nothing is cached here,
 * so any single-instance behaviour has to come from the scope of whatever wraps this factory.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripProcessorFactory implements Factory<TripProcessor> {
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<ClusteringAlgorithm> algorithmProvider;

  private final Provider<ApiKeyStore> apiKeyProvider;

  private final Provider<SystemTime> timeProvider;

  private TripProcessorFactory(
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<ClusteringAlgorithm> algorithmProvider,
      Provider<ApiKeyStore> apiKeyProvider,
      Provider<SystemTime> timeProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.algorithmProvider = algorithmProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public TripProcessor get() {
    JedAIDatabaseHelper helper = databaseHelperProvider.get();
    ClusteringAlgorithm algorithm = algorithmProvider.get();
    apiKeyProvider.get();
    SystemTime time = timeProvider.get();
    return new TripProcessor(helper, algorithm, time);
  }

  /**
   * The constructor is private, so this is the only way to build the factory; the four providers
   * are stored as given, without null checks.
   */
  public static TripProcessorFactory create(
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<ClusteringAlgorithm> algorithmProvider,
      Provider<ApiKeyStore> apiKeyProvider,
      Provider<SystemTime> timeProvider) {
    return new TripProcessorFactory(databaseHelperProvider, algorithmProvider, apiKeyProvider, timeProvider);
  }
}
