package com.fenronor.jedai.common.geofence.placeprovider.staticgeofence;

import androidx.annotation.NonNull;

/**
 * A geofence given by the app, by name.
 */
public abstract class StaticGeofence {
    private final String name;

    protected StaticGeofence(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
