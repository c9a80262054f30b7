/*
 * Dagger factory that builds a new LocationUpdateListener on every get() call. It holds one
 * Provider per constructor dependency, captured once through create(), and resolves each provider
 * only at get() time, so the listener receives whatever instance each provider yields at that
 * moment. Any scoping comes from the providers rather than from this factory. The argument order
 * in get() must match the LocationUpdateListener constructor.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRequestManagerFactory implements Factory<LocationUpdateListener> {
  private final Provider<TimerScheduler> timerSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private final Provider<LocationUpdateRequester> updateRequesterProvider;

  /**
   * Private, so instances come only from create().
   */
  private LocationRequestManagerFactory(Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<SystemTime> systemTimeProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
      Provider<LocationUpdateRequester> updateRequesterProvider) {
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.updateRequesterProvider = updateRequesterProvider;
  }

  @Override
  public LocationUpdateListener get() {
    // Each call resolves all six providers in constructor order and constructs a fresh listener;
    // the factory itself caches nothing.
    return new LocationUpdateListener(timerSchedulerProvider.get(), contextProvider.get(), databaseHelperProvider.get(), systemTimeProvider.get(), clusterDataProvider.get(), updateRequesterProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without resolving any of them.
   */
  public static LocationRequestManagerFactory create(Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<SystemTime> systemTimeProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
      Provider<LocationUpdateRequester> updateRequesterProvider) {
    return new LocationRequestManagerFactory(timerSchedulerProvider, contextProvider, databaseHelperProvider, systemTimeProvider, clusterDataProvider, updateRequesterProvider);
  }
}
