/*
 * Binds ActivatorBase to RangeListener with SensorPollingTracker as source, PassiveActivitySource
 * as registry and PassThroughStrategy as selector.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class StepOptimizedCounter extends ActivatorBase<RangeListener> {
  @Inject
  protected StepOptimizedCounter(SensorPollingTracker tracker, PassiveActivitySource source, PassThroughStrategy strategy, @Named("main") Handler handler) {
    super(tracker, source, strategy, handler);
  }
}
