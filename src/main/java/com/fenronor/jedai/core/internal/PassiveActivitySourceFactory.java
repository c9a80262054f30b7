/*
 * Dagger factory that builds a new PassiveActivitySource from its provider's TrackingListener on
 * every get call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveActivitySourceFactory implements Factory<PassiveActivitySource> {
  private final Provider<TrackingListener> trackingListenerProvider;

  /**
   * Private; create is the only way to obtain a factory.
   */
  private PassiveActivitySourceFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final PassiveActivitySource get() {
    // The listener is fetched anew on each call, so reuse depends on how that provider is scoped.
    return new PassiveActivitySource(
        trackingListenerProvider.get()
        );
  }

  public static PassiveActivitySourceFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new PassiveActivitySourceFactory(trackingListenerProvider);
  }
}
