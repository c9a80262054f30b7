/*
 * Binds ActivatorBase to LocationListener with PrimaryLocationProvider as source,
 * ClusterCalculator as registry and MinBoundsStrategy as selector, on the main handler.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class NetworkActivator extends ActivatorBase<LocationListener> {
  @Inject
  public NetworkActivator(PrimaryLocationProvider provider, ClusterCalculator calculator, MinBoundsStrategy strategy, @Named("main") Handler handler) {
    super(provider, calculator, strategy, handler);
  }
}
