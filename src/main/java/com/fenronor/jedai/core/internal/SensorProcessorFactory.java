/*
 * Dagger factory that builds a SensorProcessor from a SensorManager, a PressureSensorSource and a
 * Handler, each taken from its own Provider.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorProcessorFactory implements Factory<SensorProcessor> {
    /**
     * The factory keeps providers rather than instances, so no dependency is resolved until get is
     * called.
     */
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<PressureSensorSource> pressureSourceProvider;
    private final Provider<Handler> handlerProvider;

    /**
     * The constructor is private, so instances come only from the static create method.
     */
    private SensorProcessorFactory(Provider<SensorManager> sensorManagerProvider, Provider<PressureSensorSource> pressureSourceProvider, Provider<Handler> handlerProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.pressureSourceProvider = pressureSourceProvider;
        this.handlerProvider = handlerProvider;
    }

    public static SensorProcessorFactory create(Provider<SensorManager> sensorManagerProvider, Provider<PressureSensorSource> pressureSourceProvider, Provider<Handler> handlerProvider) {
        return new SensorProcessorFactory(sensorManagerProvider, pressureSourceProvider, handlerProvider);
    }

    @Override
    public final SensorProcessor get() {
        // Each call asks all three providers again and returns a new SensorProcessor. Whether the
        // dependencies are shared between calls depends on how those providers are scoped, not on
        // this factory.
        return new SensorProcessor(this.sensorManagerProvider.get(), this.pressureSourceProvider.get(), this.handlerProvider.get());
    }
}
