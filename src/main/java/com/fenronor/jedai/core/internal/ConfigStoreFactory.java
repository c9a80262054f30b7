/*
 * Supplies ConfigStore instances to a Dagger graph from three providers. Each get() builds a new
 * ConfigStore from the location and API key providers; the context provider is called, but its
 * value is not passed on. A factory is obtained only through create.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<ConfigStore> {

    private final Provider<Context> contextProvider;
    private final Provider<LocationDao> locationProvider;
    private final Provider<ApiKeyStore> apiKeyProvider;

    private ConfigStoreFactory(Provider<Context> context, Provider<LocationDao> location, Provider<ApiKeyStore> apiKey) {
        this.contextProvider = context;
        this.locationProvider = location;
        this.apiKeyProvider = apiKey;
    }

    public static ConfigStoreFactory create(Provider<Context> context, Provider<LocationDao> location, Provider<ApiKeyStore> apiKey) {
        return new ConfigStoreFactory(context, location, apiKey);
    }

    @Override
    public final ConfigStore get() {
        this.contextProvider.get();
        return new ConfigStore(this.locationProvider.get(), this.apiKeyProvider.get());
    }
}
