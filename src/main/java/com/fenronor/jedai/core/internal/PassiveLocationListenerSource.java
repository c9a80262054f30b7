/*
 * Singleton ActivatorBase for LocationListener objects built from a ClusterSource, a
 * NetworkSource, a MinBoundsStrategy and the Handler named "main".
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Extends the {@link ActivatorBase} intended for android.location.LocationListener management. */
@Singleton
public final class PassiveLocationListenerSource extends ActivatorBase<LocationListener> {

    /**
     * The parameter named passiveProvider is typed NetworkSource, and Dagger resolves it by type,
     * so a NetworkSource reaches the base class.
     */
    @Inject
    public PassiveLocationListenerSource(ClusterSource locationTracker,
                                         NetworkSource passiveProvider,
                                         MinBoundsStrategy strategy,
                                         @Named("main") Handler handler) {
        super(locationTracker, passiveProvider, strategy, handler);
    }
}
