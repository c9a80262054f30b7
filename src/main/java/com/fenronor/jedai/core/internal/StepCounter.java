/*
 * Binds ActivatorBase to RangeListener with SensorEventSource as source, BroadcastRegistry as
 * registry and PassThroughStrategy as selector.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class StepCounter extends ActivatorBase<RangeListener> {
  @Inject
  protected StepCounter(SensorEventSource source, BroadcastRegistry broadcastRegistry, PassThroughStrategy strategy, @Named("main") Handler handler) {
    super(source, broadcastRegistry, strategy, handler);
  }
}
