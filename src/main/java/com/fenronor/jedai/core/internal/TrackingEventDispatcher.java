/*
 * Singleton TrackingListener that keeps a table from LogEventType to an EventHandler instance,
 * filled once in the constructor with fifteen entries. Each tracking callback looks up the entry
 * for its own event type: angles, Bluetooth, motion, location start, location update, state change
 * or status change. The injected SystemTime is read in onMotionSample.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.annotation.Nullable;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackingEventDispatcher implements TrackingListener, EventMarker {
	
    public final com.fenronor.jedai.core.common.SystemTime systemTime;
    /**
     * Keyed by LogEventType; HashMap.get returns null for any type that was never put.
     */
    private final HashMap<LogEventType, EventHandler> handlers = new HashMap<>();

    @Inject
    public TrackingEventDispatcher(com.fenronor.jedai.core.common.SystemTime systemTime) {
        this.systemTime = systemTime;
        // The map is complete once this constructor returns; the callbacks below only read it.
        handlers.put(LogEventType.MOTION, new MotionEventHandler());// motion
        handlers.put(LogEventType.LOCATION_STARTED, new LocationEventHandler());
        // LOCATION_STARTED and LOCATION_UPDATED each get their own LocationEventHandler instance
        // rather than sharing one.
        handlers.put(LogEventType.LOCATION_UPDATED, new LocationEventHandler());
        handlers.put(LogEventType.ANGLES, new AnglesEventHandler());
        handlers.put(LogEventType.ACTIVITY, new ActivityEventHandler());
        handlers.put(LogEventType.WIFI, new WifiEventHandler());
        handlers.put(LogEventType.BATTERY, new BatteryEventHandler());
        handlers.put(LogEventType.SCREEN, new ScreenEventHandler());
        handlers.put(LogEventType.BLUETOOTH, new BluetoothEventHandler());//bt
        handlers.put(LogEventType.POWER, new PowerEventHandler());
        handlers.put(LogEventType.GEOFENCE, new GeofenceEventHandler());
        handlers.put(LogEventType.STEPS, new StepsEventHandler());
        handlers.put(LogEventType.NETWORK, new NetworkEventHandler());
        handlers.put(LogEventType.STATE_CHANGED, new StateEventHandler());
        handlers.put(LogEventType.STATUS_CHANGED, new StatusEventHandler());
    }    
        
    @Override
    public void onAngles(float phoneAngle, float bodyAngle) {
        handlers.get(LogEventType.ANGLES);
    }

    @Override
    public void onBluetoothDevice(@Nullable BluetoothDevice device, int state, int motion) {
        handlers.get(LogEventType.BLUETOOTH);
    }

    @Override
    public void onMotionSample(float x, float y, float z, long timestamp) {
        handlers.get(LogEventType.MOTION);
        systemTime.currentTimeMillis();
    }

    @Override
    public void onLocationStarted(@Nullable Location lastDetectedLocation) {
        handlers.get(LogEventType.LOCATION_STARTED);
    }

	@Override
    public void onLocationUpdated(@Nullable Location location) {
        handlers.get(LogEventType.LOCATION_UPDATED);
    }

	@Override
    public void onStateChanged(int state, boolean known, long timestamp) {
        handlers.get(LogEventType.STATE_CHANGED);
    }

	@Override
	public void onStatusChanged(int status) {
        handlers.get(LogEventType.STATUS_CHANGED);
		
	}

}
