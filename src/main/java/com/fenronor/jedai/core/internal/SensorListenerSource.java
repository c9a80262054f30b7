/*
 * Base for sources that listen to the pressure sensor. It passes TYPE_PRESSURE to
 * SensorEventHandler, registers the listener held by listenerRegistry on the inherited handler
 * when a start is accepted, and unregisters it when a stop is accepted.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public abstract class SensorListenerSource extends SensorEventHandler {
    public SensorListenerSource(final SensorManager sensorManager, final ListenerRegistry2<SensorEventListener> listenerRegistry, final Handler handler) {
        super(sensorManager, listenerRegistry, Sensor.TYPE_PRESSURE, handler);
    }

    @Override
    public final boolean start(final Matcher matcher) {
        if (!super.start(matcher)) {
            return false;
        }
        // Fails when the inherited sensor is null or registration is refused, even though the base
        // start has already succeeded.
        if (this.sensor != null
                && this.sensorManager.registerListener(this.listenerRegistry.getListener(), this.sensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler)) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean stop() {
        if (!super.stop()) {
            return false;
        }
        this.sensorManager.unregisterListener(this.listenerRegistry.getListener());
        return true;
    }
}
