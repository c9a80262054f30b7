/*
 * Holds a LocationDao and an ApiKeyStore in package-visible final fields, so code in this package
 * reads them directly.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

@Singleton
public final class ConfigStore {
    final LocationDao locationProvider;
    final ApiKeyStore apiKeyStore;

    public ConfigStore(LocationDao locationProvider, ApiKeyStore apiKeyStore) {
        this.locationProvider = locationProvider;
        this.apiKeyStore = apiKeyStore;
    }
}
