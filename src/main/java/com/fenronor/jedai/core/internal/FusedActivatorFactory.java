/*
 * Builds GpsLocationListenerSource objects through Dagger's Factory interface, keeping one
 * Provider for each constructor argument. Every get call asks all four providers for a value and
 * passes them to a newly created GpsLocationListenerSource, so any sharing of those arguments
 * depends on the providers themselves.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedActivatorFactory implements Factory<GpsLocationListenerSource> {
  private final Provider<GpsLocationTracker> gpsLocationTrackerProvider;
  private final Provider<GpsSource> gpsSourceProvider;
  private final Provider<MinBoundsStrategy> minBoundsStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private, so instances are made only through create.
   */
  private FusedActivatorFactory(Provider<GpsLocationTracker> gpsLocationTrackerProvider,
                                Provider<GpsSource> sourceProvider,
                                Provider<MinBoundsStrategy> strategyProvider,
                                Provider<Handler> handlerProvider) {
    this.gpsLocationTrackerProvider = gpsLocationTrackerProvider;
    this.gpsSourceProvider = sourceProvider;
    this.minBoundsStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final GpsLocationListenerSource get() {
    // The providers are queried in argument order (tracker, source, strategy, handler), so one
    // that throws stops construction before the later ones run.
    return new GpsLocationListenerSource(gpsLocationTrackerProvider.get(), gpsSourceProvider.get(), minBoundsStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public static FusedActivatorFactory create(Provider<GpsLocationTracker> gpsLocationTrackerProvider,
                                             Provider<GpsSource> gpsSourceProvider,
                                             Provider<MinBoundsStrategy> strategyProvider,
                                             Provider<Handler> handlerProvider) {
    return new FusedActivatorFactory(gpsLocationTrackerProvider, gpsSourceProvider, strategyProvider, handlerProvider);
  }
}
