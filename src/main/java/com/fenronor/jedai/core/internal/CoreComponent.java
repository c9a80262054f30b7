package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

/**
 * The SDK's object graph, built on the SDK's thread by the API wrapper's start ({@code api.InitTask}).
 */
public interface CoreComponent {

    ErrorReporter getErrorReporter();

    /** The operational-country gate: the wrapper registers on it, the SDK's start starts it. */
    ApiNotifier getApiNotifier();

    /** Fills the injected members of the SDK's broadcast receivers ({@code service.TransitionBroadcastReceiver}). */
    void inject(BroadcastReceiver receiver);

    /** Fills the wrapper's injected members, through {@code api.JedAIApiComponent}. */
    void inject(JedAIApiWrapperThreadSafe wrapper);

    /** The SDK's uncaught-exception handler, installed while the SDK is started. */
    CrashHandler getCrashHandler();

    /**
     * The builder of the component's implementation, {@link DaggerCoreComponent}, found by name: while that class
     * waits on the build's exclusion list, the start still builds, and a run stops here with the reason.
     */
    static TransportationModelExecutor.Builder builder() {
        return ComponentLoader.builder(CoreComponent.class);
    }
}
