/*
 * Binds ActivatorBase to ActivityTransitionListener with ActivityTransitionTracker as source,
 * ActivityTransitionRegistry as registry and PassThroughStrategy as selector.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class TransitionDetector extends ActivatorBase<ActivityTransitionListener> {
  @Inject
  protected TransitionDetector(ActivityTransitionTracker tracker, ActivityTransitionRegistry registry, PassThroughStrategy strategy, @Named("main") Handler handler) {
    super(tracker, registry, strategy, handler);
  }
}
