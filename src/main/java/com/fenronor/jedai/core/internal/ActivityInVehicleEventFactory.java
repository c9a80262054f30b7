/*
 * Builds activity-in-vehicle events from an optional Android Location plus ride confidence,
 * vehicle type and in-car confidence values. The event is produced by the static method, while the
 * injectable constructor only lets the factory itself be supplied.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.ActivityInVehicleEvent;
import com.fenronor.jedai.common.poi.Point;

import javax.inject.Inject;

public final class ActivityInVehicleEventFactory {
    @Inject
    public ActivityInVehicleEventFactory() {
    }

    public static ActivityInVehicleEvent createEvent(@Nullable Location location, long time, int rideConfidence, int vehicleType, int inCarConfidence) {
        Point point = null;
        // A null location leaves the event's point null instead of failing.
        if (location != null) {
            point = new Point(location.getLatitude(), location.getLongitude());
        }
        return new ActivityInVehicleEvent(0L, time, point, 16L, rideConfidence, vehicleType, inCarConfidence, 0);
    }
}
