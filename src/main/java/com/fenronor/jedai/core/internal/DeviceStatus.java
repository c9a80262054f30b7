/*
 * A read-only view of the device's latest known state: location, activity, visits, geofence
 * places, and the distances to home and work.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Set;

public interface DeviceStatus {

    @Nullable
    Location getLastLocation();

    @Nullable
    Activity getCurrentActivity();

    @Nullable
    Activity getRecognizedActivity();

    @Nullable
    Visit getLastVisit();

    @Nullable
    Visit getCurrentVisit();

    /**
     * Never null; an empty set means the device is in no geofence place.
     */
    @NonNull
    Set<GeofencePlace> getCurrentGeofencePlaces();

    /**
     * A plain double with no null case, so implementations must choose a value for when home is
     * unknown.
     */
    double getDistanceToHome();

    double getDistanceToWork();
}
