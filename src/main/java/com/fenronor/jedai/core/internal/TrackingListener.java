/*
 * Callback contract for tracking events: state and status changes, Bluetooth device events, motion
 * samples, location start and updates, and phone and body angles. The device and location
 * arguments are @Nullable, so implementations must accept null.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.annotation.Nullable;

public interface TrackingListener {
	
    void onStateChanged(int state, boolean known, long timestamp);

    void onBluetoothDevice(@Nullable BluetoothDevice device, int state, int motion);

    void onMotionSample(float x, float y, float z, long timestamp);

    void onLocationUpdated(@Nullable Location location);

    void onLocationStarted(@Nullable Location lastDetectedLocation);

    void onStatusChanged(int status);

    void onAngles(float phoneAngle, float bodyAngle);  
    
}
