/*
 * Dagger factory that builds an EngineSource. Each get() asks the provider for an INetworkFactory
 * and passes it to a new instance. The private constructor makes create() the only way to obtain
 * the factory.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.network.INetworkFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineSource_Factory implements Factory<EngineSource> {
    private final Provider<INetworkFactory> networkFactoryProvider;

    private EngineSource_Factory(Provider<INetworkFactory> networkFactoryProvider) {
        this.networkFactoryProvider = networkFactoryProvider;
    }

    @Override
    public final EngineSource get() {
        // Resolved again on every get(); any caching is up to the provider.
        INetworkFactory networkFactory = networkFactoryProvider.get();
        return new EngineSource(networkFactory);
    }

    public static EngineSource_Factory create(Provider<INetworkFactory> networkFactoryProvider) {
        return new EngineSource_Factory(networkFactoryProvider);
    }
}
