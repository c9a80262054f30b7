/*
 * Filters barometer readings and turns each accepted pressure into an altitude against standard
 * sea-level pressure. It reports pressure and altitude to the inherited trackingListener, then
 * posts the raw event to every registered handler. Accuracy changes go only to the handlers.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PressureSensorSource extends ListenerRegistry2 {
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(final SensorEvent event) {
            // Only the first value is used, treated as pressure in hectopascals as
            // SensorManager.getAltitude expects.
            final float pressure = event.values[0];

            // readings outside 400..1400 are ignored
            if (pressure > 1400 || pressure < 400) return;
            // A fixed standard atmosphere is used rather than a local reference, so the altitude
            // shifts with the weather; a reading equal to this constant yields an altitude of 0.
            final float seaLevelPressure = SensorManager.PRESSURE_STANDARD_ATMOSPHERE;
            // Get the altitude from the pressure sensor
            final float altitude = SensorManager.getAltitude(seaLevelPressure, pressure);

            // Rejected readings returned earlier, so handlers only see readings inside the range;
            // a NaN pressure fails both comparisons and is not rejected.
            trackingListener.onAngles(pressure, altitude);

            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                // Handlers get the original event, not the computed altitude.
                handler.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SensorEventListener) handler.listener).onSensorChanged(event);
                    }
                });
            }

        }

        @Override
        public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                handler.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SensorEventListener) handler.listener).onAccuracyChanged(sensor, accuracy);
                    }
                });
            }

        }
    };

    @Inject
    public PressureSensorSource(TrackingListener messagingManager) {
        super(messagingManager);
    }

    @Override
    public final Object getListener() {
        return sensorListener;
    }
}
