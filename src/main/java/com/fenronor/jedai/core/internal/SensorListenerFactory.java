/*
 * Dagger factory for PressureSensorRegistry. Each get() resolves a SensorProcessor, a
 * PressureSensorSource, a PassThroughStrategy and a Handler from their providers and passes them
 * to the registry's package-level constructor. Every call creates a new registry, and the factory
 * keeps no state beyond the providers.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorListenerFactory implements Factory<PressureSensorRegistry> {
  private final Provider<SensorProcessor> processorProvider;

  private final Provider<PressureSensorSource> pressureProvider;

  private final Provider<PassThroughStrategy> strategyProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so instances come only from create(). Providers stay unresolved until get() runs.
   */
  private SensorListenerFactory(Provider<SensorProcessor> processorProvider,
      Provider<PressureSensorSource> pressureProvider,
      Provider<PassThroughStrategy> strategyProvider, Provider<Handler> handlerProvider) {
    this.processorProvider = processorProvider;
    this.pressureProvider = pressureProvider;
    this.strategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final PressureSensorRegistry get() {
    // Argument order must match the PressureSensorRegistry constructor: processor, pressure
    // source, strategy, handler.
    return new PressureSensorRegistry(processorProvider.get(), pressureProvider.get(), strategyProvider.get(), handlerProvider.get());
  }

  public static SensorListenerFactory create(
      Provider<SensorProcessor> processorProvider, Provider<PressureSensorSource> pressureProvider, Provider<PassThroughStrategy> strategyProvider, Provider<Handler> handlerProvider) {
    return new SensorListenerFactory(processorProvider, pressureProvider, strategyProvider, handlerProvider);
  }
}
