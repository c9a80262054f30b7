package com.fenronor.jedai.common.geofence.placedetector;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

import java.util.List;

/**
 * Detects the personal places (home, work) within {@link #getDistance()} metres of their center.
 */
public class PersonalPlaceDetectorConfig extends BasePlaceDetectorConfig {

    public PersonalPlaceDetectorConfig(@NonNull String identifier,
                                       @NonNull List<? extends BasePlaceProviderConfig> placeProviderConfigs,
                                       double distance) {
        super(identifier, placeProviderConfigs, distance);
    }
}
