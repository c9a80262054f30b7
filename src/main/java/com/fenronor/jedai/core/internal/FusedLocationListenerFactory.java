/*
 * Dagger factory for FusedLocationListenerSource. Each get() pulls one value from each of four
 * providers and passes them to the constructor in listener, passive source, strategy, handler
 * order. Every call builds a new instance, and the factory keeps no state beyond the providers.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedLocationListenerFactory implements Factory<FusedLocationListenerSource> {
  private final Provider<JedAIClusterListener> listenerProvider;

  private final Provider<PassiveSource> passiveProvider;

  private final Provider<MinBoundsStrategy> strategyProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Only reachable through create(). The fields hold providers, not resolved values, so nothing is
   * resolved until get() runs.
   */
  private FusedLocationListenerFactory(Provider<JedAIClusterListener> listenerProvider,
      Provider<PassiveSource> passiveProvider, Provider<MinBoundsStrategy> strategyProvider,
      Provider<Handler> handlerProvider) {
    this.listenerProvider = listenerProvider;
    this.passiveProvider = passiveProvider;
    this.strategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final FusedLocationListenerSource get() {
    // Argument order must match the FusedLocationListenerSource constructor, which forwards the
    // four values unchanged to ActivatorBase.
    return new FusedLocationListenerSource(listenerProvider.get(), passiveProvider.get(), strategyProvider.get(), handlerProvider.get());
  }

  public static FusedLocationListenerFactory create(
      Provider<JedAIClusterListener> listenerProvider, Provider<PassiveSource> passiveProvider,
      Provider<MinBoundsStrategy> strategyProvider, Provider<Handler> handlerProvider) {
    return new FusedLocationListenerFactory(listenerProvider, passiveProvider, strategyProvider, handlerProvider);
  }
}
