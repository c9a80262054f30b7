/*
 * Checks BluetoothSource's fan-out. One intent pushed through the source's own listener reaches
 * the TrackingListener once and reaches each of two registered IntentHandlers. After a handler is
 * removed, only the remaining one receives later intents.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// BluetoothSource hands each Bluetooth intent to every registered IntentHandler on that handler's thread.
@RunWith(RobolectricTestRunner.class)
public class BluetoothSourceTest {

    /**
     * Records the state argument of each onBluetoothDevice call, and its size counts how often the
     * source reported a device.
     */
    private final List<Integer> bluetoothEvents = new ArrayList<>();

    /**
     * Only onBluetoothDevice does anything; every other TrackingListener callback is left empty.
     */
    private final TrackingListener trackingListener = new TrackingListener() {
        @Override public void onStateChanged(int state, boolean known, long timestamp) { }
        @Override public void onBluetoothDevice(BluetoothDevice device, int state, int motion) { bluetoothEvents.add(state); }
        @Override public void onMotionSample(float x, float y, float z, long timestamp) { }
        @Override public void onLocationUpdated(Location location) { }
        @Override public void onLocationStarted(Location lastDetectedLocation) { }
        @Override public void onStatusChanged(int status) { }
        @Override public void onAngles(float phoneAngle, float bodyAngle) { }
    };

    @Test
    public void forwardsIntentsToRegisteredHandlersUntilRemoved() {
        BluetoothSource source = new BluetoothSource(trackingListener);
        Handler main = new Handler(Looper.getMainLooper());
        List<Intent> first = new ArrayList<>();
        List<Intent> second = new ArrayList<>();
        // The two method references are distinct handler objects, each appending to its own list,
        // so delivery and removal can be checked per handler.
        IntentHandler firstHandler = first::add;
        IntentHandler secondHandler = second::add;
        source.register(main, firstHandler, ListenerMode.DEFAULT);
        source.register(main, secondHandler, ListenerMode.DEFAULT);

        Intent intent = new Intent("test.BLUETOOTH");
        ((IntentHandler) source.getListener()).handle(intent);
        // Handler deliveries are posted to the main looper, so it must be drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // The TrackingListener sees the intent once, even though two handlers are registered.
        assertEquals(1, bluetoothEvents.size());
        assertEquals(1, first.size());
        assertEquals(intent, second.get(0));

        // The test expects remove to return false while another handler is still registered and
        // true when the last one is removed at the end.
        assertFalse(source.remove(firstHandler));
        ((IntentHandler) source.getListener()).handle(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The removed handler's count stays at 1, while the remaining handler now has both
        // intents.
        assertEquals(1, first.size());
        assertEquals(2, second.size());
        assertTrue(source.remove(secondHandler));
    }
}
