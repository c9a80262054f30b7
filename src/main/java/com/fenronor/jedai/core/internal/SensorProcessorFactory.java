package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorProcessorFactory implements Factory<SensorProcessor> {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<PressureSensorSource> pressureSourceProvider;
    private final Provider<Handler> handlerProvider;

    private SensorProcessorFactory(Provider<SensorManager> provider, Provider<PressureSensorSource> provider1, Provider<Handler> provider2) {
        this.sensorManagerProvider = provider;
        this.pressureSourceProvider = provider1;
        this.handlerProvider = provider2;
    }

    public static SensorProcessorFactory create(Provider<SensorManager> provider, Provider<PressureSensorSource> provider1, Provider<Handler> provider2) {
        return new SensorProcessorFactory(provider, provider1, provider2);
    }

    @Override
    public final SensorProcessor get() {
        return new SensorProcessor(this.sensorManagerProvider.get(), this.pressureSourceProvider.get(), this.handlerProvider.get());
    }
}
