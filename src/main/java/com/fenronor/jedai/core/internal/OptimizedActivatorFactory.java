/*
 * Supplies OptimizedActivator instances for Dagger's Factory interface. It always goes through the
 * injected constructor, combining a PassiveLocationSource and a SensorHelper with a
 * MinBoundsStrategy and a Handler, and it never uses the LocationSource4 overload.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizedActivatorFactory implements Factory<OptimizedActivator> {
  private final Provider<PassiveLocationSource> passiveLocationSourceProvider;
  private final Provider<SensorHelper> sensorHelperProvider;
  private final Provider<MinBoundsStrategy> minBoundsStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private; reached only through create.
   */
  private OptimizedActivatorFactory(Provider<PassiveLocationSource> passiveLocationSourceProvider,
                                    Provider<SensorHelper> helperProvider,
                                    Provider<MinBoundsStrategy> strategyProvider,
                                    Provider<Handler> handlerProvider) {
    this.passiveLocationSourceProvider = passiveLocationSourceProvider;
    this.sensorHelperProvider = helperProvider;
    this.minBoundsStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final OptimizedActivator get() {
    // Each call pulls all four values again and returns a new activator, so nothing is shared
    // between results unless the providers share it.
    return new OptimizedActivator(passiveLocationSourceProvider.get(), sensorHelperProvider.get(), minBoundsStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Holds onto the given providers; none are called here.
   */
  public static OptimizedActivatorFactory create(Provider<PassiveLocationSource> passiveLocationSourceProvider,
                                                 Provider<SensorHelper> helperProvider,
                                                 Provider<MinBoundsStrategy> strategyProvider,
                                                 Provider<Handler> handlerProvider) {
    return new OptimizedActivatorFactory(passiveLocationSourceProvider, helperProvider, strategyProvider, handlerProvider);
  }
}
