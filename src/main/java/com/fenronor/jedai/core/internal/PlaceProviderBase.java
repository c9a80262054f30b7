/*
 * Adapts the PlaceProvider interface for subclasses. The final interface methods initialize,
 * cancel, findPlaces and getPlaces(Point, Point) forward to start, stop, getPlaces(Location) and
 * getPlacesInBounds. Subclasses therefore override only those hooks, and getConfig returns the
 * configuration given to the constructor.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

public abstract class PlaceProviderBase<T extends BasePlaceProviderConfig> implements PlaceProvider<T> {

    /**
     * Public and non-final, so callers can replace the configuration that getConfig returns.
     */
    public T config;

    public PlaceProviderBase(@NonNull final T config) {
        this.config = config;
    }

    @NonNull
    public abstract List<GeofencePlace> getPlacesInBounds(@NonNull Point topLeft,
													   @NonNull Point bottomRight);

    @NonNull
    public abstract List<GeofencePlace> getPlaces(@NonNull Location location);

    /**
     * Called when the provider starts to serve places.
     */
    public void start() {
    }

    /**
     * Called when the provider is cancelled.
     */
    public void stop() {
    }

    @Override
    public final void initialize() {
        start();
    }

    @Override
    public final void cancel() {
        stop();
    }

    @NonNull
    @Override
    public final List<GeofencePlace> findPlaces(@NonNull Location location) {
        return getPlaces(location);
    }

    @NonNull
    @Override
    public final List<GeofencePlace> getPlaces(@NonNull Point topLeft, @NonNull Point bottomRight) {
        return getPlacesInBounds(topLeft, bottomRight);
    }

	@NonNull
	@Override
	public final T getConfig() {
    	return config;
	}

}
