/*
 * A Dagger factory that builds a new DefaultSensorSource on every get, passing in the current
 * values from its two providers.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSourceFactory implements Factory<DefaultSensorSource> {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<MotionSensorSource> motionSourceProvider;

    private SensorSourceFactory(Provider<SensorManager> sensorManagerProvider, Provider<MotionSensorSource> motionSourceProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.motionSourceProvider = motionSourceProvider;
    }

    public static SensorSourceFactory create(Provider<SensorManager> sensorManagerProvider, Provider<MotionSensorSource> motionSourceProvider) {
        return new SensorSourceFactory(sensorManagerProvider, motionSourceProvider);
    }

    @Override
    public final DefaultSensorSource get() {
        // Nothing is cached here; any scoping or reuse depends on what the providers return.
        return new DefaultSensorSource(this.sensorManagerProvider.get(), this.motionSourceProvider.get());
    }
}
