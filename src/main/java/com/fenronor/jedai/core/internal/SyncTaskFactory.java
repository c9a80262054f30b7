/*
 * Supplies VisitPoiDispatcher instances to Dagger. create captures five providers, and each get
 * call takes one value from every provider and passes them, in constructor order, to a new
 * dispatcher.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.android.HandlerDispatcher;

public final class SyncTaskFactory implements Factory<VisitPoiDispatcher> {
    private final Provider<NetworkCall> callProvider;
    private final Provider<PoiProvider2> poiProviderProvider;
    private final Provider<EventDispatcher> visitSourceProvider;
    private final Provider<EventRecorder> eventProvider;
    private final Provider<HandlerDispatcher> dispatcherProvider;

    /**
     * Private, so instances come only through create.
     */
    private SyncTaskFactory(Provider<NetworkCall> callProvider, Provider<PoiProvider2> poiProviderProvider, Provider<EventDispatcher> visitSourceProvider, Provider<EventRecorder> eventProvider, Provider<HandlerDispatcher> dispatcherProvider) {
        this.callProvider = callProvider;
        this.poiProviderProvider = poiProviderProvider;
        this.visitSourceProvider = visitSourceProvider;
        this.eventProvider = eventProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SyncTaskFactory create(Provider<NetworkCall> callProvider, Provider<PoiProvider2> poiProviderProvider, Provider<EventDispatcher> visitSourceProvider, Provider<EventRecorder> eventProvider, Provider<HandlerDispatcher> dispatcherProvider) {
        return new SyncTaskFactory(callProvider, poiProviderProvider, visitSourceProvider, eventProvider, dispatcherProvider);
    }

    @Override
    public final VisitPoiDispatcher get() {
        // Each call builds a new dispatcher without caching; whether its arguments are new or
        // shared depends on each provider's own scope.
        return new VisitPoiDispatcher(callProvider.get(), poiProviderProvider.get(), visitSourceProvider.get(), eventProvider.get(), dispatcherProvider.get());
    }
}
