package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationEventLogger extends TrackingEventDispatcher {

    private static char[] stringTable;
    private static long stringKey;

    static {
        initStringTable();
    }

    public static final JedAILogger LOGGER = JedAILogger.getLogger(LocationEventLogger.class.getName());

    public final LogFileWriter fileWriter;

    @Inject
    public LocationEventLogger(LogFileWriter fileWriter, SystemTime time) {
        super(time);
        this.fileWriter = fileWriter;
    }

    public final boolean isEnabled() {
        return fileWriter.isEnabled();
    }

    @Override
    public final void onMotionSample(float x, float y, float z, long timestamp) {
        super.onMotionSample(x, y, z, timestamp);
        logEvent(LogEventType.SENSOR_SAMPLE, x, y, z, timestamp);
    }

    @Override
    public final void onAngles(float x, float z) {
        super.onAngles(x, z);
        logEvent(LogEventType.VALUE_PAIR, x, z);
    }

    @Override
    public final void onBluetoothDevice(@Nullable BluetoothDevice device, int rssi, int peerCount) {
        super.onBluetoothDevice(device, rssi, peerCount);
        logEvent(LogEventType.Bluetooth, device, rssi, peerCount);
    }

    @Override
    public final void onLocationStarted(@Nullable Location location) {
        super.onLocationStarted(location);
        if (location != null) {
            logLocation(location, LogEventType.LOCATION);
        }
    }

    @Override
    public final void onLocationUpdated(@Nullable Location location) {
        super.onLocationUpdated(location);
        if (location != null) {
            logLocation(location, LogEventType.FUSED_LOCATION);
        }
    }

    private void logLocation(@NonNull Location location, LogEventType event) {
        logEvent(event,
                location.getProvider(),
                location.getLatitude(),
                location.getLongitude(),
                location.getAltitude(),
                location.getAccuracy(),
                location.getSpeed(),
                location.getBearing(),
                location.getTime(),
                location.getElapsedRealtimeNanos()
        );
    }

    @Override
    public final void onStateChanged(int eventId, boolean isEnter, long timestamp) {
        super.onStateChanged(eventId, isEnter, timestamp);
        logEvent(LogEventType.TRANSITION, eventId, isEnter, timestamp);
    }

    @Override
    public final void onStatusChanged(int eventId) {
        super.onStatusChanged(eventId);
        logEvent(LogEventType.EVENT_ID, eventId);
    }

    private void logEvent(LogEventType event, Object... args) {
        if (!fileWriter.isEnabled()) {
            return;
        }
        StringBuilder builder = new StringBuilder(event.name()).append(decodeString('\u9caa', 63, 1).intern()).append(systemTime.currentTimeMillis());
        for (Object arg : args) {
            builder.append(decodeString('\u9caa', 63, 1).intern());
            String argString = (arg == null) ? decodeString('\0', 64, 4).intern() : arg.toString();
            builder.append(argString);
        }
        fileWriter.writeLog(builder.toString());
    }

    // Decodes a run of characters from the static string table
    public static String decodeString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    static void initStringTable() {
        stringTable = new char[]{};
        stringKey = -3248709577418584118L;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decrypt(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
