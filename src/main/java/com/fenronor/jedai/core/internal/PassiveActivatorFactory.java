/*
 * Produces PassiveActivator instances through Dagger's Factory interface from four Providers.
 * Every get call requests a SecondaryLocationProvider, an ActivityEventSource, a MinBoundsStrategy
 * and a Handler, then constructs a new PassiveActivator with them. Since get never caches, any
 * single-instance behaviour has to come from whatever holds this factory.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveActivatorFactory implements Factory<PassiveActivator> {
  private final Provider<SecondaryLocationProvider> secondaryLocationProviderProvider;
  private final Provider<ActivityEventSource> activityEventSourceProvider;
  private final Provider<MinBoundsStrategy> minBoundsStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private, forcing use of create.
   */
  private PassiveActivatorFactory(Provider<SecondaryLocationProvider> secondaryLocationProviderProvider,
                                  Provider<ActivityEventSource> sourceProvider,
                                  Provider<MinBoundsStrategy> strategyProvider,
                                  Provider<Handler> handlerProvider) {
    this.secondaryLocationProviderProvider = secondaryLocationProviderProvider;
    this.activityEventSourceProvider = sourceProvider;
    this.minBoundsStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final PassiveActivator get() {
    // Arguments are fetched in constructor order; a throwing provider stops the call before any
    // activator exists.
    return new PassiveActivator(secondaryLocationProviderProvider.get(), activityEventSourceProvider.get(), minBoundsStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Stores the four providers as given without invoking any.
   */
  public static PassiveActivatorFactory create(Provider<SecondaryLocationProvider> secondaryLocationProviderProvider,
                                               Provider<ActivityEventSource> activityEventSourceProvider,
                                               Provider<MinBoundsStrategy> strategyProvider,
                                               Provider<Handler> handlerProvider) {
    return new PassiveActivatorFactory(secondaryLocationProviderProvider, activityEventSourceProvider, strategyProvider, handlerProvider);
  }
}
