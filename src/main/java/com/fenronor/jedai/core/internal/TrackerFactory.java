/*
 * Builds PrimaryLocationProvider instances from five injected Providers, one per constructor
 * argument. create only stores them. Every get call pulls a fresh value from each provider and
 * constructs a new object, with no caching in this factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<PrimaryLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ClusterCalculator> clusterCalculatorProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider;

  /**
   * The provider is unqualified here, so which Handler is supplied is decided by whoever calls
   * create.
   */
  private final Provider<Handler> handlerProvider;

  private TrackerFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ClusterCalculator> clusterCalculatorProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.clusterCalculatorProvider = clusterCalculatorProvider;
    this.dataProvider = dataProvider;
    this.handlerProvider = handlerProvider;
  }

  public static TrackerFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ClusterCalculator> clusterCalculatorProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider,
      Provider<Handler> handlerProvider) {
    return new TrackerFactory(contextProvider, locationManagerProvider, clusterCalculatorProvider, dataProvider, handlerProvider);
  }

  @Override
  public final PrimaryLocationProvider get() {
    // Arguments must keep the constructor's order: context, location manager, cluster calculator,
    // cluster data, handler.
    return new PrimaryLocationProvider(contextProvider.get(), locationManagerProvider.get(), clusterCalculatorProvider.get(), dataProvider.get(), handlerProvider.get());
  }
}
