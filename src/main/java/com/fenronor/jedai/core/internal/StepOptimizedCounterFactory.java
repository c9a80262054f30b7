/*
 * Builds StepOptimizedCounter objects through Dagger's Factory interface. It keeps providers for a
 * SensorPollingTracker, a PassiveActivitySource, a PassThroughStrategy and a Handler, and it calls
 * the counter's protected constructor, which is reachable because both classes live in one
 * package. get does no caching, so every call returns a distinct counter.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepOptimizedCounterFactory implements Factory<StepOptimizedCounter> {
  private final Provider<SensorPollingTracker> sensorPollingTrackerProvider;
  private final Provider<PassiveActivitySource> passiveActivitySourceProvider;
  private final Provider<PassThroughStrategy> passThroughStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private, so construction goes through create.
   */
  private StepOptimizedCounterFactory(Provider<SensorPollingTracker> sensorPollingTrackerProvider,
                                      Provider<PassiveActivitySource> activitySourceProvider,
                                      Provider<PassThroughStrategy> strategyProvider,
                                      Provider<Handler> handlerProvider) {
    this.sensorPollingTrackerProvider = sensorPollingTrackerProvider;
    this.passiveActivitySourceProvider = activitySourceProvider;
    this.passThroughStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final StepOptimizedCounter get() {
    // The tracker provider is queried first and the handler last; an exception from any provider
    // aborts the call before the counter is created.
    return new StepOptimizedCounter(sensorPollingTrackerProvider.get(), passiveActivitySourceProvider.get(), passThroughStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static StepOptimizedCounterFactory create(Provider<SensorPollingTracker> sensorPollingTrackerProvider,
                                                   Provider<PassiveActivitySource> sourceProvider,
                                                   Provider<PassThroughStrategy> strategyProvider,
                                                   Provider<Handler> handlerProvider) {
    return new StepOptimizedCounterFactory(sensorPollingTrackerProvider, sourceProvider, strategyProvider, handlerProvider);
  }
}
