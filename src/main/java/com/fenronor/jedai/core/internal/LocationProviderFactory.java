/*
 * Dagger factory for LocationSource4. create stores providers for the context, location manager,
 * activity data source, timer scheduler and cluster data. Each get call pulls one value from every
 * provider and passes them to the LocationSource4 constructor in that order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link LocationSource4}.
 */
public final class LocationProviderFactory implements Factory<LocationSource4> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<ActivityDataSource> activityDataSourceProvider;
  private final Provider<TimerScheduler> timerSchedulerProvider;
  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private LocationProviderFactory(
          Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
          Provider<ActivityDataSource> activityDataSourceProvider,
          Provider<TimerScheduler> timerSchedulerProvider,
          Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.clusterDataProvider = clusterDataProvider;
  }

  /**
   * Nothing is cached here: every call returns a new LocationSource4, and whether its arguments
   * are shared depends on the supplied providers.
   */
  @Override
  public LocationSource4 get() {
      return new LocationSource4(
              contextProvider.get(),
              locationManagerProvider.get(),
          activityDataSourceProvider.get(),
          timerSchedulerProvider.get(),
          clusterDataProvider.get());
  }

  /**
   * The arguments keep the same order as the constructor and as the LocationSource4 arguments
   * built in get.
   */
  public static LocationProviderFactory create(
          Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
          Provider<ActivityDataSource> activityDataSourceProvider,
          Provider<TimerScheduler> timerSchedulerProvider,
          Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    return new LocationProviderFactory(contextProvider, locationManagerProvider, activityDataSourceProvider,
        timerSchedulerProvider, clusterDataProvider);
  }
}
