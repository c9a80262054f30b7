/*
 * Supplies TransitionDetector instances for Dagger's Factory interface, using package access to
 * call the detector's protected constructor. Each get call pulls the tracker, the registry, the
 * strategy and the handler from their providers and constructs a new detector from them. Although
 * TransitionDetector is annotated @Singleton, this factory keeps no instance, so repeated calls
 * return separate detectors with separate state.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransitionDetectorFactory implements Factory<TransitionDetector> {
  private final Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;
  private final Provider<ActivityTransitionRegistry> activityTransitionRegistryProvider;
  private final Provider<PassThroughStrategy> passThroughStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private; create is the entry point.
   */
  private TransitionDetectorFactory(Provider<ActivityTransitionTracker> trackerProvider,
                                    Provider<ActivityTransitionRegistry> activityTransitionRegistryProvider,
                                    Provider<PassThroughStrategy> strategyProvider,
                                    Provider<Handler> handlerProvider) {
    this.activityTransitionTrackerProvider = trackerProvider;
    this.activityTransitionRegistryProvider = activityTransitionRegistryProvider;
    this.passThroughStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final TransitionDetector get() {
    // Providers are called in constructor order, and nothing from a previous call is reused.
    return new TransitionDetector(activityTransitionTrackerProvider.get(), activityTransitionRegistryProvider.get(), passThroughStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Keeps the four providers without resolving any of them.
   */
  public static TransitionDetectorFactory create(Provider<ActivityTransitionTracker> trackerProvider,
                                                 Provider<ActivityTransitionRegistry> activityTransitionRegistryProvider,
                                                 Provider<PassThroughStrategy> strategyProvider,
                                                 Provider<Handler> handlerProvider) {
    return new TransitionDetectorFactory(trackerProvider, activityTransitionRegistryProvider, strategyProvider, handlerProvider);
  }
}
