/*
 * Singleton ActivatorBase for SensorEventListener objects that passes a SensorProcessor, a
 * PressureSensorSource, a PassThroughStrategy and the "main" Handler to the base class.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Extends the {@link ActivatorBase} for android.hardware.SensorEventListener management. */
@Singleton
public final class PressureSensorRegistry extends ActivatorBase<SensorEventListener> {

    /**
     * Protected on a final class, so only code in this package, such as SensorListenerFactory, can
     * call it directly.
     */
    @Inject
    protected PressureSensorRegistry(SensorProcessor eventProcessor,
                                     PressureSensorSource pressureSensorSource,
                                     PassThroughStrategy strategy,
                                     @Named("main") Handler handler) {
        super(eventProcessor, pressureSensorSource, strategy, handler);
    }
}
