/*
 * Base for providers whose places come from a file. It adds a fixed path to the identifier held by
 * BasePlaceProviderConfig. The path is stored as given and is not checked here.
 */
package com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

/**
 * A place provider that reads its places from a file.
 */
public abstract class BaseFilePlaceProviderConfig extends BasePlaceProviderConfig {
    private final String placesFilePath;

    protected BaseFilePlaceProviderConfig(@NonNull String identifier, @NonNull String placesFilePath) {
        super(identifier);
        this.placesFilePath = placesFilePath;
    }

    public String getPlacesFilePath() {
        return placesFilePath;
    }
}
