/*
 * Dagger factory for PassiveSource. Instances come only from create, and every get call builds a
 * new PassiveSource with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdFactory
implements Factory<PassiveSource> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OdFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OdFactory create(Provider<TrackingListener> provider) {
        return new OdFactory(provider);
    }

    @Override
    public final PassiveSource get() {
        return new PassiveSource(this.trackingListenerProvider.get());
    }
}
