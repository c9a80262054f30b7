/*
 * Dagger factory for SecondaryLocationProvider. create stores five providers, and each get call
 * pulls one value from each. It passes the context, location manager, activity event source,
 * cluster data and handler to the constructor in that order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link SecondaryLocationProvider}.
 */
public final class SecondaryLocationProviderFactory implements Factory<SecondaryLocationProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<ActivityEventSource> activityEventSourceProvider;
  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * The constructor is private, so create is the only entry point.
   */
  private SecondaryLocationProviderFactory(
          Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
          Provider<ActivityEventSource> activityEventSourceProvider,
          Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
          Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.activityEventSourceProvider = activityEventSourceProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Builds a new SecondaryLocationProvider on every call, and that constructor decodes its
   * provider name each time.
   */
  @Override
  public SecondaryLocationProvider get() {
      return new SecondaryLocationProvider(
              contextProvider.get(),
              locationManagerProvider.get(),
          activityEventSourceProvider.get(),
          clusterDataProvider.get(),
              handlerProvider.get());
  }

  /**
   * The parameter order matches the constructor and the argument order used in get.
   */
  public static SecondaryLocationProviderFactory create(
          Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
          Provider<ActivityEventSource> activityEventSourceProvider,
          Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
          Provider<Handler> handlerProvider) {
    return new SecondaryLocationProviderFactory(contextProvider, locationManagerProvider, activityEventSourceProvider,
        clusterDataProvider, handlerProvider);
  }
}
