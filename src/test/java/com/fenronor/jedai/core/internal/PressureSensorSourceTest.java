/*
 * Four pressure readings are pushed by hand into the listener the source exposes, and the test
 * checks which readings come out on the two paths. Readings go in through the listener, and
 * results come back through TrackingListener.onAngles and through the SensorEventListener given to
 * register. The results are read only after the main looper runs, because register is given a
 * main-looper Handler.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// PressureSensorSource drops readings outside 400..1400 hPa, reports pressure and altitude, and forwards the event.
@RunWith(RobolectricTestRunner.class)
public class PressureSensorSourceTest {

    /**
     * Each entry is one onAngles call, stored as {pressure, altitude} in the order the calls
     * arrived.
     */
    private final List<float[]> reported = new ArrayList<>();

    /**
     * Only onAngles records anything; every other callback is a no-op, so this list sees only what
     * the source reports as pressure.
     */
    private final TrackingListener trackingListener = new TrackingListener() {
        @Override public void onStateChanged(int state, boolean known, long timestamp) { }
        @Override public void onBluetoothDevice(BluetoothDevice device, int state, int motion) { }
        @Override public void onMotionSample(float x, float y, float z, long timestamp) { }
        @Override public void onLocationUpdated(Location location) { }
        @Override public void onLocationStarted(Location lastDetectedLocation) { }
        @Override public void onStatusChanged(int status) { }
        @Override public void onAngles(float pressure, float altitude) { reported.add(new float[]{pressure, altitude}); }
    };

    /**
     * Builds a TYPE_PRESSURE event whose single value is the given hectopascals, as a barometer
     * would deliver it.
     */
    private static SensorEvent reading(float hectoPascal) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
                .setValues(new float[]{hectoPascal})
                .build();
    }

    @Test
    public void reportsPlausiblePressureWithAltitude() {
        PressureSensorSource source = new PressureSensorSource(trackingListener);
        List<SensorEvent> received = new ArrayList<>();
        source.register(new Handler(Looper.getMainLooper()), new SensorEventListener() {
            @Override public void onSensorChanged(SensorEvent event) { received.add(event); }
            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        }, ListenerMode.DEFAULT);
        // The source's own listener is fetched and fed directly, so no real sensor or
        // SensorManager delivery is involved.
        SensorEventListener sensorListener = (SensorEventListener) source.getListener();

        // 300 hPa lies below the accepted band and 1500 hPa above it, so neither reading reaches
        // reported or received; hence the counts of 2 below.
        sensorListener.onSensorChanged(reading(300f));
        sensorListener.onSensorChanged(reading(1500f));
        SensorEvent atSea = reading(1013.25f);
        sensorListener.onSensorChanged(atSea);
        SensorEvent higher = reading(900f);
        sensorListener.onSensorChanged(higher);
        // Idling runs whatever was posted to the main-looper Handler given to register, so the
        // assertions below see every delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, reported.size());
        assertEquals(1013.25f, reported.get(0)[0], 0.001f);
        // 1013.25 hPa is standard sea-level pressure, so the altitude sits at about 0 m.
        assertEquals(0f, reported.get(0)[1], 1f);
        // For 900 hPa the altitude is about 988 m, the height the standard atmosphere gives for
        // that pressure; the 10 m tolerance allows for rounding.
        assertEquals(988f, reported.get(1)[1], 10f);
        assertEquals(2, received.size());
        // assertSame shows that the accepted event objects themselves are forwarded, in arrival
        // order, not copies.
        assertSame(atSea, received.get(0));
        assertSame(higher, received.get(1));
    }
}
