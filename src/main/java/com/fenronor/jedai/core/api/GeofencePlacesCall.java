/*
 * Captures two Point values and, when call() runs, returns whatever the core service's
 * getGeofencePlaces yields for them.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.poi.Point;

/**
 * Internal method to retrieve the geofence places between two points
 */
final class GeofencePlacesCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private Point from;
    private Point to;

    GeofencePlacesCall(JedAIApiWrapperThreadSafe wrapper, Point from, Point to) {
        this.wrapper = wrapper;
        this.from = from;
        this.to = to;
    }

    @Override
    public Object call() {
        // Points are forwarded in from, to order.
        return wrapper.core.get().getGeofencePlaces(from, to);
    }
}
