/*
 * Binds ActivatorBase to GpsStatus.Listener callbacks, with GpsStatusMonitor as source,
 * GpsListenerHolder as registry and PassThroughStrategy as selector, on the handler named main.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class GpsStatusActivator extends ActivatorBase<GpsStatus.Listener> {
  @Inject
  public GpsStatusActivator(GpsStatusMonitor monitor, GpsListenerHolder holder, PassThroughStrategy strategy, @Named("main") Handler handler) {
    super(monitor, holder, strategy, handler);
  }
}
