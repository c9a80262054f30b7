/*
 * Builds ActivityTransitionRegistry instances for the dependency-injection graph: create stores a
 * TrackingListener provider, and each get call asks that provider for a listener and builds a new
 * registry around it, so no registry is cached here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTransitionRegistryFactory implements Factory<ActivityTransitionRegistry> {
  private final Provider<TrackingListener> trackingListenerProvider;

  private ActivityTransitionRegistryFactory(Provider<TrackingListener> trackingListenerProvider) {
    this.trackingListenerProvider = trackingListenerProvider;
  }

  @Override
  public final ActivityTransitionRegistry get() {
    return new ActivityTransitionRegistry(
        trackingListenerProvider.get()
        );
  }

  public static ActivityTransitionRegistryFactory create(
      Provider<TrackingListener> trackingListenerProvider) {
    return new ActivityTransitionRegistryFactory(trackingListenerProvider);
  }
}
