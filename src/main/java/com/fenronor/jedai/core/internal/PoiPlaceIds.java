package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

/**
 * Identifiers of the geofence places made from POIs.
 */
public final class PoiPlaceIds {

    private PoiPlaceIds() {
    }

    /**
     * The place identifier for a POI id, usable as a file name like other place ids.
     */
    @Nullable
    public static String fromPoiId(@Nullable String poiId) {
        return StringEncoder.encode(poiId);
    }
}
