/*
 * Dagger factory that builds a new PressureSensorSource on every get() call, taking a
 * TrackingListener from the provider each time; this class does no caching.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PressureSourceProviderFactory implements Factory<PressureSensorSource> {
  private final Provider<TrackingListener> trackingListenerProvider;

  private PressureSourceProviderFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final PressureSensorSource get() {
    return new PressureSensorSource(
        trackingListenerProvider.get()
        );
  }

  /**
   * Sole entry point, since the constructor is private; it just wraps the given provider.
   */
  public static PressureSourceProviderFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new PressureSourceProviderFactory(trackingListenerProvider);
  }
}
