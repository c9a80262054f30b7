/*
 * Marks a file provider whose file is read as GeoJSON; it adds nothing beyond the identifier and
 * path.
 */
package com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider;

import androidx.annotation.NonNull;

/**
 * Places read from a GeoJSON file.
 */
public class GeoJsonPlaceProviderConfig extends BaseFilePlaceProviderConfig {

    public GeoJsonPlaceProviderConfig(@NonNull String identifier, @NonNull String placesFilePath) {
        super(identifier, placesFilePath);
    }
}
