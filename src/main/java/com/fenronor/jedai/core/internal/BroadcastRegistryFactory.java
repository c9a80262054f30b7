/*
 * Builds a new BroadcastRegistry for the injection graph on every get call, giving it the
 * TrackingListener that the stored provider returns at that moment; because the constructor is
 * private, create is the only way to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastRegistryFactory implements Factory<BroadcastRegistry> {
  private final Provider<TrackingListener> trackingListenerProvider;

  private BroadcastRegistryFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final BroadcastRegistry get() {
    return new BroadcastRegistry(
        trackingListenerProvider.get()
        );
  }

  public static BroadcastRegistryFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new BroadcastRegistryFactory(trackingListenerProvider);
  }
}
