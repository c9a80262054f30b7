/*
 * Builds PassiveLocationSource instances from five injected Providers, one per constructor
 * argument. create only stores the providers. Each get call asks every provider for a value and
 * constructs a new object, so nothing is cached here. Whether arguments are shared between
 * instances depends on how the providers themselves are scoped.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveLocationSourceFactory implements Factory<PassiveLocationSource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SensorHelper> sensorHelperProvider;

  private final Provider<TimerScheduler> timerSchedulerProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider;

  /**
   * Private, so instances are made only through create.
   */
  private PassiveLocationSourceFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SensorHelper> sensorHelperProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sensorHelperProvider = sensorHelperProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.dataProvider = dataProvider;
  }

  public static PassiveLocationSourceFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SensorHelper> sensorHelperProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider) {
    return new PassiveLocationSourceFactory(contextProvider, locationManagerProvider, sensorHelperProvider, timerSchedulerProvider, dataProvider);
  }

  @Override
  public final PassiveLocationSource get() {
    // Arguments must keep the constructor's order: context, location manager, sensor helper, timer
    // scheduler, cluster data. Each provider is queried once per call.
    return new PassiveLocationSource(contextProvider.get(), locationManagerProvider.get(), sensorHelperProvider.get(), timerSchedulerProvider.get(), dataProvider.get());
  }
}
