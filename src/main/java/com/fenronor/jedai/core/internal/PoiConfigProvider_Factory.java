/*
 * Dagger factory that, despite its name, yields a PoiProviderImpl built around a PoiSource taken
 * from its provider.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiConfigProvider_Factory implements Factory<PoiProviderImpl> {
    private final Provider<PoiSource> poiSourceProvider;

    private PoiConfigProvider_Factory(Provider<PoiSource> poiSourceProvider) {
        this.poiSourceProvider = poiSourceProvider;
    }

    @Override
    public final PoiProviderImpl get() {
        PoiSource source = poiSourceProvider.get();
        // A new PoiProviderImpl is built on every call, with no instance reuse here.
        return new PoiProviderImpl(source);
    }

    public static PoiConfigProvider_Factory create(Provider<PoiSource> poiSourceProvider) {
        return new PoiConfigProvider_Factory(poiSourceProvider);
    }
}
