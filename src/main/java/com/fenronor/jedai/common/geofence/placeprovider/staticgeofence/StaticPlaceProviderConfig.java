/*
 * Configures a provider backed by a fixed list of static geofences. The list is copied at
 * construction and is read-only afterwards.
 */
package com.fenronor.jedai.common.geofence.placeprovider.staticgeofence;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.placeprovider.BasePlaceProviderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places given as a fixed list of geofences.
 */
public class StaticPlaceProviderConfig extends BasePlaceProviderConfig {
    /**
     * Despite its name, the list holds any StaticGeofence subtype, not only
     * StaticCircularGeofence.
     */
    private final List<StaticGeofence> staticCircularGeofences;

    public StaticPlaceProviderConfig(@NonNull String identifier,
                                     @NonNull List<? extends StaticGeofence> staticCircularGeofences) {
        super(identifier);
        // The copy keeps the caller's original order and duplicates, and the caller cannot change
        // it later.
        this.staticCircularGeofences = Collections.unmodifiableList(new ArrayList<>(staticCircularGeofences));
    }

    public List<StaticGeofence> getStaticCircularGeofences() {
        return staticCircularGeofences;
    }
}
