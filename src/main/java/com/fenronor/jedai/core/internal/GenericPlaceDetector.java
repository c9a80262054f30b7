package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placedetector.GenericPlaceDetectorConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.common.poi.utils.MeasurementUtil;
import com.fenronor.jedai.common.poi.utils.SphericalUtil;

/**
 * A <code>PlaceDetector</code> that recognizes whether a location
 * is inside a polygon or a point-and-radius geofence place.
 */
public final class GenericPlaceDetector extends PlaceDetector<GenericPlaceDetectorConfig> {

    protected GenericPlaceDetector(@NonNull GenericPlaceDetectorConfig config, @NonNull String reportId) {
        super(config, reportId);
    }

    @Override
    public final boolean onEvent(@NonNull final Location location) {
        // step #1: base detector checks
        boolean generalCheckResult = super.onEvent(location);
        // step #2: check device movement state
        boolean isStationarySpeed = !location.hasSpeed() || location.getSpeed() < 16.666;

        return generalCheckResult && isStationarySpeed;
    }

    @Override
    @NonNull
    public final PlaceResolver.ResultScore executeInternal(@NonNull final Location currentLocation,
                                                                     @NonNull final GeofencePlace geofencePlace) {

        // step #0: gather necessary data objects
        final Point currentPoint = new Point(currentLocation.getLatitude(), currentLocation.getLongitude());
        final Polygon geofencePolygon = geofencePlace.getPolygon();
        final GeofencePoint geofencePoint = geofencePlace.getGeofencePoint();

        // calculate
        if (geofencePolygon != null) { // apply with polygon
            final LocationCluster.CircleBounds externalCircle = LocationCluster.boundingCircle(geofencePolygon);

            // step #1: initial centroid check
            final double centerDistance = SphericalUtil.computeDistanceBetweenMeters(currentPoint, externalCircle.getCenter());
            if (centerDistance > externalCircle.getRadius() + getConfig().getDistance()) {
                return new PlaceResolver.ResultScore(false, centerDistance - externalCircle.getRadius());
            }

            // step #2-a: calculate distance from geofence Polygon
            final double distanceFromPolygon = MeasurementUtil.getDistanceFromPoly(geofencePolygon, currentPoint);

            // step #2-b: calculate is the current point is inside of Polygon
            final boolean isInsideOfPlace = MeasurementUtil.getIsInsidePoly(geofencePolygon, currentPoint);

            // step #3: adjust final distance and 'isInsideOfPlace' flag with precision measurement threshold
            double resultDistance = distanceFromPolygon;
            boolean resultIsInsideOfPlace = false;

            if (distanceFromPolygon < getConfig().getDistance() || isInsideOfPlace) {
                resultIsInsideOfPlace = true;
            }

            if (resultDistance < 0) { // if is negative => set to 0!
                resultDistance = 0;
            }

            return new PlaceResolver.ResultScore(resultIsInsideOfPlace, resultDistance);

        } else if (geofencePoint != null) { // apply for point + radius model
            final double radius;

            // prefer the place's own radius, fall back to the configured one
            if (geofencePoint.getRadius() > 0) {
                radius = geofencePoint.getRadius();
            } else {
                radius = getConfig().getRadius();
            }

            final double centerDistance = SphericalUtil.computeDistanceBetweenMeters(currentPoint, geofencePoint.getCenter());
            final boolean isInsideOfPlace = (centerDistance < radius + getConfig().getDistance());

            return new PlaceResolver.ResultScore(isInsideOfPlace, Math.max(0, centerDistance - radius));
        }

        return new PlaceResolver.ResultScore(false, -1);
    }
}
