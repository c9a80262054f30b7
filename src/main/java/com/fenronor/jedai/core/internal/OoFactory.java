/*
 * Dagger factory for ActivityEventSource. Instances come only from create, and every get call
 * builds a new ActivityEventSource with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OoFactory
implements Factory<ActivityEventSource> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OoFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OoFactory create(Provider<TrackingListener> provider) {
        return new OoFactory(provider);
    }

    @Override
    public final ActivityEventSource get() {
        return new ActivityEventSource(this.trackingListenerProvider.get());
    }
}
