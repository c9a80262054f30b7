/*
 * Fixes the entry points of PlaceProviderBase as final methods: start, stop and getPlacesInBounds
 * forward to the hooks onStart, onStop and getPlacesInArea, so subclasses change behaviour only
 * through those hooks. currentConfig returns whatever getConfig gives.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * A place provider with start and stop steps of its own.
 *
 * @param <C> configuration of the provider
 */
public abstract class BasePlaceProvider<C extends BasePlaceProviderConfig> extends PlaceProviderBase<C> {

    protected BasePlaceProvider(@NonNull C config) {
        super(config);
    }

    /**
     * Both lifecycle hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public final void start() {
        onStart();
    }

    @Override
    public final void stop() {
        onStop();
    }

    @NonNull
    public final C currentConfig() {
        return getConfig();
    }

    @NonNull
    public abstract List<GeofencePlace> getPlacesInArea(@NonNull Point topLeft, @NonNull Point bottomRight);

    @NonNull
    @Override
    public final List<GeofencePlace> getPlacesInBounds(@NonNull Point topLeft, @NonNull Point bottomRight) {
        return getPlacesInArea(topLeft, bottomRight);
    }
}
