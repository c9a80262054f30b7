/*
 * Dagger factory that asks the provider for a TrackingListener on every get() and builds a fresh
 * BluetoothSource from it; it caches nothing itself.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothSourceFactory implements Factory<BluetoothSource> {
  private final Provider<TrackingListener> trackingListenerProvider;

  private BluetoothSourceFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final BluetoothSource get() {
    return new BluetoothSource(
        trackingListenerProvider.get()
        );
  }

  /**
   * Only way to obtain this factory, since the constructor is private.
   */
  public static BluetoothSourceFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new BluetoothSourceFactory(trackingListenerProvider);
  }
}
