/*
 * Creates NetworkActivator instances for Dagger's Factory interface, keeping one Provider per
 * constructor argument. Each get call draws the location provider, cluster calculator, strategy
 * and handler from their providers and passes them to a newly constructed NetworkActivator. Any
 * reuse across calls depends on how the injected providers are scoped, not on this class.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkActivatorFactory implements Factory<NetworkActivator> {
  private final Provider<PrimaryLocationProvider> primaryLocationProviderProvider;
  private final Provider<ClusterCalculator> clusterCalculatorProvider;
  private final Provider<MinBoundsStrategy> minBoundsStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private, so instances come only from create.
   */
  private NetworkActivatorFactory(Provider<PrimaryLocationProvider> primaryLocationProviderProvider,
                                  Provider<ClusterCalculator> calculatorProvider,
                                  Provider<MinBoundsStrategy> strategyProvider,
                                  Provider<Handler> handlerProvider) {
    this.primaryLocationProviderProvider = primaryLocationProviderProvider;
    this.clusterCalculatorProvider = calculatorProvider;
    this.minBoundsStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final NetworkActivator get() {
    // Providers are queried in argument order, and a new activator is built on every call.
    return new NetworkActivator(primaryLocationProviderProvider.get(), clusterCalculatorProvider.get(), minBoundsStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Wraps the providers without touching them; work happens in get.
   */
  public static NetworkActivatorFactory create(Provider<PrimaryLocationProvider> primaryLocationProviderProvider,
                                               Provider<ClusterCalculator> calculatorProvider,
                                               Provider<MinBoundsStrategy> strategyProvider,
                                               Provider<Handler> handlerProvider) {
    return new NetworkActivatorFactory(primaryLocationProviderProvider, calculatorProvider, strategyProvider, handlerProvider);
  }
}
