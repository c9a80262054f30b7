package com.fenronor.jedai.common.geofence.placeprovider;

import androidx.annotation.NonNull;

/**
 * Configuration of one place provider, a source of geofence places. The identifier names the provider (and its
 * cache) among all providers.
 */
public abstract class BasePlaceProviderConfig {
    private final String identifier;

    protected BasePlaceProviderConfig(@NonNull String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{identifier=" + identifier + '}';
    }
}
