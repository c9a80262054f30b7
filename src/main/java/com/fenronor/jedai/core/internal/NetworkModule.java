/*
 * Dagger module for the network layer. It builds a NetworkFactory as the INetworkFactory and a
 * RequestStore backed by the injected JedAIDatabaseHelper. Both are marked @Singleton, so a
 * component with that scope keeps one instance of each.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class NetworkModule {

    @Singleton
    @Provides
    public final INetworkFactory provideNetworkFactory() {
        return new NetworkFactory();
    }

    @Singleton
    @Provides
    public final RequestStore provideRequestStore(JedAIDatabaseHelper dbHelper) {
        return new RequestStore(dbHelper);
    }

}
