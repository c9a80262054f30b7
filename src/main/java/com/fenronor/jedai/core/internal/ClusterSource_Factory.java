/*
 * Builds a ClusterSource from five providers: the Android context, the system LocationManager, a
 * NetworkSource, the device-check data of HomeOfficeClusterCalculator and a Handler. create only
 * stores the providers, so nothing is built until get runs. DaggerCoreComponent passes this
 * factory, without DoubleCheck, into the factory behind the passive location listener source, and
 * that factory decides how often get runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterSource_Factory implements Factory<ClusterSource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<NetworkSource> networkSourceProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider;

  private final Provider<Handler> handlerProvider;

  private ClusterSource_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NetworkSource> networkSourceProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.networkSourceProvider = networkSourceProvider;
    this.dataProvider = dataProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ClusterSource_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NetworkSource> networkSourceProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider,
      Provider<Handler> handlerProvider) {
    return new ClusterSource_Factory(contextProvider, locationManagerProvider, networkSourceProvider, dataProvider, handlerProvider);
  }

  @Override
  public final ClusterSource get() {
    // Each call makes a new ClusterSource; the providers are asked in constructor order, so their
    // values are taken at this moment, not when the factory was made.
    return new ClusterSource(contextProvider.get(), locationManagerProvider.get(), networkSourceProvider.get(), dataProvider.get(), handlerProvider.get());
  }
}
