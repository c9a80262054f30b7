/*
 * Singleton ActivatorBase for LocationListener objects built from a LastKnownLocationTask, a
 * ListenerRegistry2 of LocationListener, a MinBoundsStrategy and the "main" Handler. Unlike the
 * other location sources shown here, it is not final.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class NetworkLocationListenerSource extends ActivatorBase<LocationListener> {

    @Inject
    public NetworkLocationListenerSource(LastKnownLocationTask lastKnownLocationTask,
                                         ListenerRegistry2<LocationListener> locationTracker,
                                         MinBoundsStrategy strategy,
                                         @Named("main") Handler handler) {
        super(lastKnownLocationTask, locationTracker, strategy, handler);
    }
}
