/*
 * Builds PassiveLocationListenerSource objects through Dagger's Factory interface from four
 * Providers. These supply a ClusterSource, a NetworkSource, a MinBoundsStrategy and a Handler, and
 * each get call pulls a fresh value from every one of them for a new instance.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsActivatorFactory implements Factory<PassiveLocationListenerSource> {
  private final Provider<ClusterSource> clusterSourceProvider;
  private final Provider<NetworkSource> networkSourceProvider;
  private final Provider<MinBoundsStrategy> minBoundsStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private, so callers go through create.
   */
  private GpsActivatorFactory(Provider<ClusterSource> clusterSourceProvider,
                              Provider<NetworkSource> sourceProvider,
                              Provider<MinBoundsStrategy> strategyProvider,
                              Provider<Handler> handlerProvider) {
    this.clusterSourceProvider = clusterSourceProvider;
    this.networkSourceProvider = sourceProvider;
    this.minBoundsStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final PassiveLocationListenerSource get() {
    // Arguments are taken in constructor order, and the result is never cached, so two calls yield
    // two separate objects.
    return new PassiveLocationListenerSource(clusterSourceProvider.get(), networkSourceProvider.get(), minBoundsStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Stores the providers without invoking them.
   */
  public static GpsActivatorFactory create(Provider<ClusterSource> clusterSourceProvider,
                                           Provider<NetworkSource> networkSourceProvider,
                                           Provider<MinBoundsStrategy> strategyProvider,
                                           Provider<Handler> handlerProvider) {
    return new GpsActivatorFactory(clusterSourceProvider, networkSourceProvider, strategyProvider, handlerProvider);
  }
}
