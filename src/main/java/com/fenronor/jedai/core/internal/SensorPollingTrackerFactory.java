/*
 * Dagger factory that builds a SensorEventSource from a sensor manager, broadcast registry,
 * handler and time source, each taken from its own provider. The private constructor makes create
 * the only way to obtain a factory, and each get call builds a new instance without caching it.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorPollingTrackerFactory implements Factory<SensorEventSource> {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<BroadcastRegistry> broadcastRegistryProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<SystemTime> systemTimeProvider;

    private SensorPollingTrackerFactory(Provider<SensorManager> sensorManagerProvider, Provider<BroadcastRegistry> broadcastRegistryProvider, Provider<Handler> handlerProvider, Provider<SystemTime> systemTimeProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.broadcastRegistryProvider = broadcastRegistryProvider;
        this.handlerProvider = handlerProvider;
        this.systemTimeProvider = systemTimeProvider;
    }

    /**
     * Each call reads every provider once and passes the results in constructor order, so scoping
     * depends entirely on what the providers return.
     */
    @Override
    public final SensorEventSource get() {
        return new SensorEventSource(
                sensorManagerProvider.get(),
                broadcastRegistryProvider.get(),
                handlerProvider.get(),
                systemTimeProvider.get()
        );
    }

    public static SensorPollingTrackerFactory create(Provider<SensorManager> sensorManagerProvider, Provider<BroadcastRegistry> broadcastRegistryProvider, Provider<Handler> handlerProvider, Provider<SystemTime> systemTimeProvider) {
        return new SensorPollingTrackerFactory(sensorManagerProvider, broadcastRegistryProvider, handlerProvider, systemTimeProvider);
    }
}
