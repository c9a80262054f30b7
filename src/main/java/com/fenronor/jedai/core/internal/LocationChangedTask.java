/*
 * Holds one listener entry and one location so that the location callback runs later, when the
 * entry's handler runs the posted task.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;

final class LocationChangedTask implements Runnable {

    private PrioritizedHandler<LocationListener> handler;
    private Location location;

    LocationChangedTask(PrioritizedHandler<LocationListener> handler, Location location) {
        this.handler = handler;
        this.location = location;
    }

    @Override
    public final void run() {
        // Every task posted for one callback shares the same Location object.
        handler.listener.onLocationChanged(location);
    }
}
