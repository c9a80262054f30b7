/*
 * Dagger factory that builds a new SensorListenerRegistry on each get() call from a
 * DefaultSensorSource, a MotionSensorSource, a MaxStrategy and a Handler. Each value is fetched
 * fresh from its provider at that moment, and the factory keeps no state beyond the four
 * providers.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory2 implements Factory<SensorListenerRegistry> {
  private final Provider<DefaultSensorSource> sensorSourceProvider;

  private final Provider<MotionSensorSource> motionSourceProvider;

  private final Provider<MaxStrategy> strategyProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so create() is the only way to obtain this factory. It stores the providers without
   * resolving them.
   */
  private SessionFactory2(Provider<DefaultSensorSource> sensorSourceProvider,
      Provider<MotionSensorSource> motionSourceProvider, Provider<MaxStrategy> strategyProvider,
      Provider<Handler> handlerProvider) {
    this.sensorSourceProvider = sensorSourceProvider;
    this.motionSourceProvider = motionSourceProvider;
    this.strategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final SensorListenerRegistry get() {
    // Argument order must match the SensorListenerRegistry constructor: sensor source, motion
    // source, strategy, handler.
    return new SensorListenerRegistry(sensorSourceProvider.get(), motionSourceProvider.get(), strategyProvider.get(), handlerProvider.get());
  }

  public static SessionFactory2 create(
      Provider<DefaultSensorSource> sensorSourceProvider, Provider<MotionSensorSource> motionSourceProvider, Provider<MaxStrategy> strategyProvider, Provider<Handler> handlerProvider) {
    return new SessionFactory2(sensorSourceProvider, motionSourceProvider, strategyProvider, handlerProvider);
  }
}
