/*
 * Creates StepCounter instances for Dagger's Factory interface, holding one Provider for each
 * constructor argument. It can reach StepCounter's protected constructor because both classes
 * share a package. Each get call fetches fresh arguments and builds a separate counter, with no
 * caching here.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepCounterFactory implements Factory<StepCounter> {
  private final Provider<SensorEventSource> sensorEventSourceProvider;
  private final Provider<BroadcastRegistry> broadcastRegistryProvider;
  private final Provider<PassThroughStrategy> passThroughStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private; instances come from create.
   */
  private StepCounterFactory(Provider<SensorEventSource> sensorEventSourceProvider,
                             Provider<BroadcastRegistry> broadcastRegistryProvider,
                             Provider<PassThroughStrategy> strategyProvider,
                             Provider<Handler> handlerProvider) {
    this.sensorEventSourceProvider = sensorEventSourceProvider;
    this.broadcastRegistryProvider = broadcastRegistryProvider;
    this.passThroughStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final StepCounter get() {
    // Arguments are requested in the order source, registry, strategy, handler.
    return new StepCounter(sensorEventSourceProvider.get(), broadcastRegistryProvider.get(), passThroughStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get runs.
   */
  public static StepCounterFactory create(Provider<SensorEventSource> sensorEventSourceProvider,
                                          Provider<BroadcastRegistry> broadcastRegistryProvider,
                                          Provider<PassThroughStrategy> strategyProvider,
                                          Provider<Handler> handlerProvider) {
    return new StepCounterFactory(sensorEventSourceProvider, broadcastRegistryProvider, strategyProvider, handlerProvider);
  }
}
