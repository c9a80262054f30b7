/*
 * Serves geofence places from a GeoJSON file through a PlaceFileLoader built from the config and
 * the directory path. onStart refreshes the loader's cache and onStop clears it. getPlaces and
 * getPlacesInArea answer from that cache.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider.GeoJsonPlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * Places of a GeoJSON file, cached by geohash under the given directory.
 */
public final class GeoJsonPlaceProvider extends BasePlaceProvider<GeoJsonPlaceProviderConfig> {
    private final PlaceFileLoader cache;

    public GeoJsonPlaceProvider(@NonNull GeoJsonPlaceProviderConfig config, @NonNull String placesDirPath) {
        super(config);
        // A single loader serves the provider for its whole life, across every start and stop.
        this.cache = new PlaceFileLoader(config, placesDirPath);
    }

    @Override
    protected void onStart() {
        cache.updateCache();
    }

    @Override
    protected void onStop() {
        // Queries made after a stop go to the cleared cache.
        cache.clearCache();
    }

    @NonNull
    @Override
    public List<GeofencePlace> getPlaces(@NonNull Location location) {
        return cache.getPlacesNear(location);
    }

    @NonNull
    @Override
    public List<GeofencePlace> getPlacesInArea(@NonNull Point topLeft, @NonNull Point bottomRight) {
        return cache.getPlacesInArea(topLeft, bottomRight);
    }
}
