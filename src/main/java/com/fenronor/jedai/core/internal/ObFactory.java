/*
 * Dagger factory for GpsSource. Instances come only from create, and each get call builds a new
 * GpsSource with whatever TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObFactory
implements Factory<GpsSource> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private ObFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static ObFactory create(Provider<TrackingListener> provider) {
        return new ObFactory(provider);
    }

    @Override
    public final GpsSource get() {
        return new GpsSource(this.trackingListenerProvider.get());
    }
}
