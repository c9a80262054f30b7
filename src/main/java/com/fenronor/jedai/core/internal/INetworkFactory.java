package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the network call that records and dispatches the SDK's events.
 */
@Module
public final class INetworkFactory {
    @Provides
    public NetworkCall provideNetworkCall(GetRequest request) {
        return request;
    }
}
