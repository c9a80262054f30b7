/*
 * Turns sensor callbacks into two outputs. The first three values and the timestamp of each
 * reading go to the inherited trackingListener, and the untouched event is posted to every
 * registered handler. Accuracy changes skip the tracking listener and are only posted onward.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MotionSensorSource extends ListenerRegistry2 {

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(final SensorEvent event) {

            // Assumes the event carries at least three values; a shorter values array throws
            // before any handler is reached.
            trackingListener.onMotionSample(event.values[0],
                    event.values[1],
                    event.values[2],
                    event.timestamp);

            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                // Each handler receives the same SensorEvent object later, on its own handler; a
                // listener that is not a SensorEventListener fails the cast inside the posted
                // task.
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
            // Nothing is reported to the tracking listener here; only the handlers learn of
            // accuracy changes.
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
    public MotionSensorSource(TrackingListener messagingManager) {
        super(messagingManager);
    }

    @Override
    public final Object getListener() {
        return sensorListener;
    }


}
