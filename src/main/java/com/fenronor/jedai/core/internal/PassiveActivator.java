/*
 * Binds ActivatorBase to LocationListener with SecondaryLocationProvider as source,
 * ActivityEventSource as registry and MinBoundsStrategy as selector, on the main handler.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class PassiveActivator extends ActivatorBase<LocationListener> {
  @Inject
  public PassiveActivator(SecondaryLocationProvider provider, ActivityEventSource detectedActivityMonitor, MinBoundsStrategy strategy, @Named("main") Handler handler) {
    super(provider, detectedActivityMonitor, strategy, handler);
  }
}
