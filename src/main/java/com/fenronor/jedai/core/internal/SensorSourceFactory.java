package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSourceFactory implements Factory<DefaultSensorSource> {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<MotionSensorSource> motionSourceProvider;

    private SensorSourceFactory(Provider<SensorManager> provider, Provider<MotionSensorSource> provider1) {
        this.sensorManagerProvider = provider;
        this.motionSourceProvider = provider1;
    }

    public static SensorSourceFactory create(Provider<SensorManager> provider, Provider<MotionSensorSource> provider1) {
        return new SensorSourceFactory(provider, provider1);
    }

    @Override
    public final DefaultSensorSource get() {
        return new DefaultSensorSource(this.sensorManagerProvider.get(), this.motionSourceProvider.get());
    }
}
