/*
 * Dagger factory for NetworkSource. Instances come only from create, and every get call builds a
 * new NetworkSource with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OcFactory
implements Factory<NetworkSource> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OcFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OcFactory create(Provider<TrackingListener> provider) {
        return new OcFactory(provider);
    }

    @Override
    public final NetworkSource get() {
        return new NetworkSource(this.trackingListenerProvider.get());
    }
}
