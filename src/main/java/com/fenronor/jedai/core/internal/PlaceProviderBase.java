package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;

import java.util.List;

public abstract class PlaceProviderBase<T extends BasePlaceProviderConfig> implements PlaceProvider<T> {

    public T config;

    public PlaceProviderBase(@NonNull final T config) {
        this.config = config;
    }

    @NonNull
    public abstract List<GeofencePlace> getPlacesInBounds(@NonNull Point topLeft,
													   @NonNull Point bottomRight);

    @NonNull
    public abstract List<GeofencePlace> getPlacesAt(@NonNull Location location);

	@NonNull
	public final T getConfig() {
    	return config;
	}

}
