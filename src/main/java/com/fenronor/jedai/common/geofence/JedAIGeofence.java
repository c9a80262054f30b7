package com.fenronor.jedai.common.geofence;

import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;
import java.util.Set;

/**
 * Geofence monitoring: place detectors, each with the place providers that feed it.
 */
public interface JedAIGeofence {
    void start();

    void stop();

    /**
     * Replaces all detectors with the given ones.
     */
    void configure(List<BasePlaceDetectorConfig> configs);

    void addConfigs(List<BasePlaceDetectorConfig> configs);

    void removeConfigs(List<BasePlaceDetectorConfig> configs, Boolean cancel);

    /**
     * Places inside the rectangle spanned by the two corners.
     */
    List<GeofencePlace> getGeofencePlaces(Point from, Point to);

    /**
     * Places the device is in now.
     */
    Set<GeofencePlace> getCurrentGeofencePlaces();
}
