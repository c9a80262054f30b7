/*
 * Builds a GpsStatusMonitor for Dagger from three stored providers. Each get call asks every
 * provider for a fresh value and passes the context, location manager and listener holder to the
 * constructor in that order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link GpsStatusMonitor}.
 */
public final class LocationClientFactory implements Factory<GpsStatusMonitor> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<GpsListenerHolder> gpsListenerHolderProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private LocationClientFactory(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GpsListenerHolder> gpsListenerHolderProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.gpsListenerHolderProvider = gpsListenerHolderProvider;
  }

  /**
   * Nothing is cached: every call builds a separate GpsStatusMonitor, and the providers are
   * queried in argument order each time.
   */
  @Override
  public GpsStatusMonitor get() {
      return new GpsStatusMonitor(
              contextProvider.get(), locationManagerProvider.get(), gpsListenerHolderProvider.get());
  }

  public static LocationClientFactory create(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GpsListenerHolder> gpsListenerHolderProvider) {
    return new LocationClientFactory(
        contextProvider, locationManagerProvider, gpsListenerHolderProvider);
  }
}
