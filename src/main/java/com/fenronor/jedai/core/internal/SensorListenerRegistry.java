/*
 * Singleton ActivatorBase for SensorEventListener. Dagger builds it from the default and motion
 * sensor sources, a MaxStrategy and the handler named "main". All of its behaviour comes from
 * ActivatorBase.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorListenerRegistry extends ActivatorBase<SensorEventListener> {

    @Inject
    public SensorListenerRegistry(DefaultSensorSource defaultSensorSource, MotionSensorSource motionSensorSource, MaxStrategy maxStrategy, @Named("main") Handler handler) {
        super(defaultSensorSource, motionSensorSource, maxStrategy, handler);
    }
}
