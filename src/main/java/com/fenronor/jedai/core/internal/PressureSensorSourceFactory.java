/*
 * Dagger factory that, on each get(), takes a TrackingListener from the provider and constructs a
 * new MotionSensorSource with it; it keeps no instance of its own.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PressureSensorSourceFactory implements Factory<MotionSensorSource> {
  private final Provider<TrackingListener> trackingListenerProvider;

  private PressureSensorSourceFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final MotionSensorSource get() {
    return new MotionSensorSource(
        trackingListenerProvider.get()
        );
  }

  /**
   * Only way to obtain this factory, because the constructor is private.
   */
  public static PressureSensorSourceFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new PressureSensorSourceFactory(trackingListenerProvider);
  }
}
