/*
 * Dagger factory for ActivityDataSource. Instances come only from create, and every get call
 * builds a new ActivityDataSource with the TrackingListener the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OqFactory
implements Factory<ActivityDataSource> {
    private final Provider<TrackingListener> trackingListenerProvider;

    private OqFactory(Provider<TrackingListener> provider) {
        this.trackingListenerProvider = provider;
    }

    public static OqFactory create(Provider<TrackingListener> provider) {
        return new OqFactory(provider);
    }

    @Override
    public final ActivityDataSource get() {
        return new ActivityDataSource(this.trackingListenerProvider.get());
    }
}
