package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * A source of geofence places, configured by a {@link BasePlaceProviderConfig}.
 *
 * @param <C> configuration of the provider
 */
public interface PlaceProvider<C extends BasePlaceProviderConfig> {

    @NonNull
    C getConfig();

    /**
     * Prepares the places; called when the provider is created and when geofencing starts.
     */
    void initialize();

    /**
     * Drops the provider and what it keeps.
     */
    void cancel();

    /**
     * Places to check at this location.
     */
    @NonNull
    List<GeofencePlace> findPlaces(@NonNull Location location);

    /**
     * Places inside the rectangle spanned by the two corners.
     */
    @NonNull
    List<GeofencePlace> getPlaces(@NonNull Point topLeft, @NonNull Point bottomRight);
}
