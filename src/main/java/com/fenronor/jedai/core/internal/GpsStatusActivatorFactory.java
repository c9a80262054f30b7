/*
 * Creates GpsStatusActivator instances for Dagger's Factory interface from providers of its four
 * constructor arguments. get does no caching of its own, even though GpsStatusActivator is
 * annotated @Singleton, so each call produces a separate activator whose listener and matcher
 * state is not shared with the others.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsStatusActivatorFactory implements Factory<GpsStatusActivator> {
  private final Provider<GpsStatusMonitor> gpsStatusMonitorProvider;
  private final Provider<GpsListenerHolder> gpsListenerHolderProvider;
  private final Provider<PassThroughStrategy> passThroughStrategyProvider;
  private final Provider<Handler> handlerProvider;
  /**
   * Private; create is the only way in.
   */
  private GpsStatusActivatorFactory(Provider<GpsStatusMonitor> gpsStatusMonitorProvider,
                                    Provider<GpsListenerHolder> holderProvider,
                                    Provider<PassThroughStrategy> strategyProvider,
                                    Provider<Handler> handlerProvider) {
    this.gpsStatusMonitorProvider = gpsStatusMonitorProvider;
    this.gpsListenerHolderProvider = holderProvider;
    this.passThroughStrategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final GpsStatusActivator get() {
    // Fetches monitor, holder, strategy and handler in that order; an exception from any provider
    // aborts construction.
    return new GpsStatusActivator(gpsStatusMonitorProvider.get(), gpsListenerHolderProvider.get(), passThroughStrategyProvider.get(), handlerProvider.get());
  }

  /**
   * Stores the four providers unchanged and calls none of them.
   */
  public static GpsStatusActivatorFactory create(Provider<GpsStatusMonitor> gpsStatusMonitorProvider,
                                                 Provider<GpsListenerHolder> holderProvider,
                                                 Provider<PassThroughStrategy> strategyProvider,
                                                 Provider<Handler> handlerProvider) {
    return new GpsStatusActivatorFactory(gpsStatusMonitorProvider, holderProvider, strategyProvider, handlerProvider);
  }
}
