/*
 * Acts as a place detector for personal geofences. onEvent screens a fix with the base-class check
 * plus a speed limit, and executeInternal scores the fix against one place by its distance to the
 * geofence centre.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placedetector.PersonalPlaceDetectorConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.utils.SphericalUtil;

public final class GeofenceLocationChecker extends PlaceDetector<PersonalPlaceDetectorConfig> {

    protected GeofenceLocationChecker(@NonNull PersonalPlaceDetectorConfig config, @NonNull String userId) {
        super(config, userId);
    }

    @Override
    public final boolean onEvent(@NonNull Location location) {
        final boolean accuracyCheckInput = super.onEvent(location);
        // A fix without speed passes. Otherwise getSpeed, in metres per second, must be below
        // 16.666, which is about 60 km/h.
        final boolean speedCheckInput = !location.hasSpeed() || location.getSpeed() < 16.666;
        return accuracyCheckInput && speedCheckInput;
    }

    @NonNull
    @Override
    public final PlaceResolver.ResultScore executeInternal(@NonNull Location location, @NonNull GeofencePlace place) {
        final Point locationPoint = new Point(location.getLatitude(), location.getLongitude());
        final GeofencePoint geofencePoint = place.getGeofencePoint();
        // A place with no geofence point gets Double.MAX_VALUE, which can never be below the
        // configured distance, so it always fails.
        final double computeDistanceBetween = geofencePoint == null ? Double.MAX_VALUE : SphericalUtil.computeDistanceBetweenMeters(locationPoint, geofencePoint.getCenter());
        final boolean isSuccessful = computeDistanceBetween < getConfig().getDistance();
        @SuppressWarnings("UnnecessaryLocalVariable")
        final PlaceResolver.ResultScore result = new PlaceResolver.ResultScore(isSuccessful, Math.max(0.0d, computeDistanceBetween));
        return result;
    }
}
