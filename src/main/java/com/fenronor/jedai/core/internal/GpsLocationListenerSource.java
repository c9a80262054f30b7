/*
 * Singleton ActivatorBase for LocationListener objects built from a GpsLocationTracker, a
 * GpsSource, a MinBoundsStrategy and the Handler named "main", all passed unchanged to the base
 * constructor.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Extends the {@link ActivatorBase} for android.location.LocationListener management. */
@Singleton
public final class GpsLocationListenerSource extends ActivatorBase<LocationListener> {

    /**
     * Dagger picks the Handler through the "main" name qualifier, not through its type alone.
     */
    @Inject
    public GpsLocationListenerSource(GpsLocationTracker locationTracker,
                                     GpsSource gpsProvider,
                                     MinBoundsStrategy strategy,
                                     @Named("main") Handler handler) {
        super(locationTracker, gpsProvider, strategy, handler);
    }
}
