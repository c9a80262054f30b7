package com.fenronor.jedai.common.geofence.placedetector;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

import java.util.List;

/**
 * Detects circular and polygonal places; {@link #getRadius()} (metres) is used for circles that have no radius
 * of their own.
 */
public class GenericPlaceDetectorConfig extends BasePlaceDetectorConfig {
    private final double radius;

    public GenericPlaceDetectorConfig(@NonNull String identifier,
                                      @NonNull List<? extends BasePlaceProviderConfig> placeProviderConfigs,
                                      double distance, double radius) {
        super(identifier, placeProviderConfigs, distance);
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}
