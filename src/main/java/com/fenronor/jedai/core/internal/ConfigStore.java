package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

@Singleton
public final class ConfigStore {
    final LocationProvider2 locationProvider;
    final ApiKeyStore apiKeyStore;

    public ConfigStore(LocationProvider2 locationProvider, ApiKeyStore apiKeyStore) {
        this.locationProvider = locationProvider;
        this.apiKeyStore = apiKeyStore;
    }
}
