/*
 * Dagger factory for SensorHelper. Instances come only from create, and every get call builds a
 * new SensorHelper with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OlFactory
implements Factory<SensorHelper> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OlFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OlFactory create(Provider<TrackingListener> provider) {
        return new OlFactory(provider);
    }

    @Override
    public final SensorHelper get() {
        return new SensorHelper(this.trackingListenerProvider.get());
    }
}
