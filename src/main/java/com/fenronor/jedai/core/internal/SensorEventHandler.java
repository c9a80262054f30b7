package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Base class for event handlers that depend on a certain sensor being available in the system.
 */
public abstract class SensorEventHandler extends BaseEventHandler {

    /**
     * The sensor manager to access sensors from.
     */
    protected SensorManager sensorManager;
    /**
     * Registry for the sensor listeners.
     */
    protected ListenerRegistry2<SensorEventListener> listenerRegistry;
    /**
     * The value of the sensor type that is needed for this handler to function.
     */
    private final int sensorType;

    protected final Handler handler;

    /**
     * The internal reference to the instance of the sensor corresponding to {@link #sensorType}
     * if available.
     */
    protected Sensor sensor;


    public SensorEventHandler(SensorManager sensorManager, ListenerRegistry2<SensorEventListener> listenerRegistry, int sensorType, Handler handler) {
        this.sensorManager = sensorManager;
        this.listenerRegistry = listenerRegistry;
        this.sensorType = sensorType;
        this.handler = handler;
    }





    @Override
    public final boolean isAvailable() {
        sensor = sensorManager.getDefaultSensor(sensorType);
        return sensor != null;
    }
}
