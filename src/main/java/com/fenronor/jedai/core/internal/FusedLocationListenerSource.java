/*
 * Injectable ActivatorBase for LocationListener objects that passes a JedAIClusterListener, a
 * PassiveSource, a MinBoundsStrategy and the Handler named "main" to the base class. Unlike the
 * GPS, network and passive sources shown here, it is not marked @Singleton.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

/** Extends the {@link ActivatorBase} for android.location.LocationListener management. */
public final class FusedLocationListenerSource extends ActivatorBase<LocationListener> {

  @Inject
  public FusedLocationListenerSource(JedAIClusterListener locationClient,
                                     PassiveSource passiveProvider,
                                     MinBoundsStrategy strategy,
                                     @Named("main") Handler handler
  ) {
    super(locationClient, passiveProvider, strategy, handler);
  }
}
