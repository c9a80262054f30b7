package com.fenronor.jedai.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * What the place providers that {@link GeofenceManager} creates need: the personal POIs, the directory of the
 * GeoJSON place caches and the POI source.
 */
public final class PlaceProviderDependencies {
    @NonNull
    final PersonalPoiManager personalDependency;
    @NonNull
    final String geoJsonDependency;
    @NonNull
    final Provider<PoiSource> poiDependency;

    @Inject
    public PlaceProviderDependencies(@NonNull Context context, @NonNull PersonalPoiManager personalPoiManager,
                                     @NonNull Provider<PoiSource> poiSource) {
        this.personalDependency = personalPoiManager;
        this.geoJsonDependency = context.getCacheDir().getAbsolutePath();
        this.poiDependency = poiSource;
    }
}
