/*
 * Configures a provider whose places come from POIs. It keeps an ordered, unmodifiable copy of the
 * POI provider configurations it uses; duplicates are kept as given.
 */
package com.fenronor.jedai.common.geofence.placeprovider.poigeofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places taken from the POIs that the given POI providers find.
 */
public class PoiPlaceProviderConfig extends BasePlaceProviderConfig {
    private final List<PoiProviderConfig> poiConfigs;

    public PoiPlaceProviderConfig(@NonNull String identifier, @NonNull List<? extends PoiProviderConfig> poiConfigs) {
        super(identifier);
        // The copy detaches the list from the caller's list, and the wrapper stops changes through
        // the getter.
        this.poiConfigs = Collections.unmodifiableList(new ArrayList<>(poiConfigs));
    }

    public List<PoiProviderConfig> getPoiConfigs() {
        return poiConfigs;
    }
}
