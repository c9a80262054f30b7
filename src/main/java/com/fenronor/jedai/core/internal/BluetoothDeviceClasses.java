package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothClass;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Classes of the remote Bluetooth devices that show a connection to a car.
 */
public final class BluetoothDeviceClasses {

    public static final Set<Integer> TARGET_DEVICE_CLASSES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO,
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)));

    private BluetoothDeviceClasses() {
    }
}
