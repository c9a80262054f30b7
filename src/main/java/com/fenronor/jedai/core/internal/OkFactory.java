/*
 * Dagger factory for GpsListenerHolder. Instances come only from create, and every get call builds
 * a new holder with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkFactory
implements Factory<GpsListenerHolder> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OkFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OkFactory create(Provider<TrackingListener> provider) {
        return new OkFactory(provider);
    }

    @Override
    public final GpsListenerHolder get() {
        return new GpsListenerHolder(this.trackingListenerProvider.get());
    }
}
