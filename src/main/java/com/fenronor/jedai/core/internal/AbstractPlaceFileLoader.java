package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider.BaseFilePlaceProviderConfig;

/**
 * A file place cache that fills its directory by reading the places file of its configuration.
 */
public abstract class AbstractPlaceFileLoader extends FilePlaceCache {

    protected AbstractPlaceFileLoader(@NonNull BaseFilePlaceProviderConfig configuration, @NonNull String placesDirPath) {
        super(configuration, placesDirPath);
    }

    /**
     * Reads the places file and writes its places under {@link #getPlacesDir()}.
     *
     * @return false if the places could not be loaded
     */
    protected abstract boolean loadPlaces();

    @Override
    protected final boolean writeCacheFiles() {
        return loadPlaces();
    }

    @NonNull
    protected final String getPlacesDir() {
        return getDirectory();
    }
}
