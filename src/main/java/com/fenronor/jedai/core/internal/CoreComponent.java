package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

/**
 * The SDK's object graph, built on the SDK's thread by the API wrapper's start ({@code api.InitTask}).
 */
public interface CoreComponent extends CoreDependencies {

    ErrorReporter getErrorReporter();

    void inject(TransitionBroadcastReceiver receiver);

    static TransportationModelExecutor.Builder builder() {
        return new DaggerCoreComponent.Builder();
    }
}
