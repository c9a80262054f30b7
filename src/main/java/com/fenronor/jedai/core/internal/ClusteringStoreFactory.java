/*
 * Builds PersonalPoiManagerImpl instances for dependency injection. create wraps four providers in
 * a factory. Each get call then asks every provider for a value and passes the results, in
 * constructor order, to a new manager.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusteringStoreFactory implements Factory<PersonalPoiManagerImpl> {
  private final Provider<JedAIDatabaseHelper> databaseHelper;

  private final Provider<EventDispatcher> eventDispatcher;

  private final Provider<HomeOfficeClusterCalculator> clusterCalculator;

  private final Provider<SystemTime> systemTime;

  /**
   * Private, so create is the only way to obtain a factory. The providers are stored unresolved,
   * so no dependency is requested until get runs.
   */
  private ClusteringStoreFactory(Provider<JedAIDatabaseHelper> databaseHelper,
      Provider<EventDispatcher> eventDispatcher,
      Provider<HomeOfficeClusterCalculator> clusterCalculator,
      Provider<SystemTime> systemTime) {
    this.databaseHelper = databaseHelper;
    this.eventDispatcher = eventDispatcher;
    this.clusterCalculator = clusterCalculator;
    this.systemTime = systemTime;
  }

  @Override
  public PersonalPoiManagerImpl get() {
    // A new manager is built on every call; whether the four arguments are shared across calls
    // depends on what each provider returns.
    return new PersonalPoiManagerImpl(databaseHelper.get(), eventDispatcher.get(), clusterCalculator.get(), systemTime.get());
  }

  public static ClusteringStoreFactory create(Provider<JedAIDatabaseHelper> databaseHelper,
      Provider<EventDispatcher> eventDispatcher,
      Provider<HomeOfficeClusterCalculator> clusterCalculator,
      Provider<SystemTime> systemTime) {
    return new ClusteringStoreFactory(databaseHelper, eventDispatcher, clusterCalculator, systemTime);
  }
}
