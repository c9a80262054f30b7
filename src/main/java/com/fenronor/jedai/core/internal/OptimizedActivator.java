/*
 * Binds ActivatorBase to LocationListener callbacks. Unlike the singleton activators, it carries
 * no scope annotation, so each injection point gets its own instance with separate listener and
 * matcher state.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class OptimizedActivator extends ActivatorBase<LocationListener> {
  @Inject
  public OptimizedActivator(PassiveLocationSource source, SensorHelper sensor, MinBoundsStrategy strategy, @Named("main") Handler handler) {
    super(source, sensor, strategy, handler);
  }

  /**
   * Extra constructor taking a LocationSource4 and an ActivityDataSource; only the constructor
   * above is marked for injection.
   */
  public OptimizedActivator(LocationSource4 locationSource4, ActivityDataSource activityDataSource, MinBoundsStrategy minBoundsStrategy, @Named("main") Handler handler) {
    super(locationSource4, activityDataSource, minBoundsStrategy, handler);
  }
}
