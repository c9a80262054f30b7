package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * A local store of the places of one place provider.
 *
 * @param <C> configuration of the provider
 */
public abstract class AbstractPlaceCache<C extends BasePlaceProviderConfig> {
    protected final C config;

    protected AbstractPlaceCache(@NonNull C config) {
        this.config = config;
    }

    /**
     * Brings the stored places up to date with the provider's source.
     */
    public abstract void updateCache();

    /**
     * Removes the stored places.
     */
    public abstract void clearCache();

    @NonNull
    public abstract List<GeofencePlace> getPlacesNear(@NonNull Location location);

    @NonNull
    public abstract List<GeofencePlace> getPlacesInArea(@NonNull Point topLeft, @NonNull Point bottomRight);
}
