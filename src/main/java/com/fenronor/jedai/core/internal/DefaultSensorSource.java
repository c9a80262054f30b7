/*
 * Reads one device sensor through the injected SensorManager and feeds its events to the listener
 * held by the injected motion source. isAvailable must run before start, because it looks up and
 * caches the sensor that start registers against. start and stop first defer to the base handler
 * and only then register or unregister the listener. getName decodes its result from packed codes
 * and a static key table. The static counters are shared by every instance and by the static
 * decoder, and each call advances them.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import javax.inject.Inject;

public final class DefaultSensorSource extends BaseEventHandler {
    /**
     * Each decode works on a clone of this table, so the shared array keeps its initial contents
     * whatever transform does with its key argument.
     */
    private static int[] key = new int[]{};
    /**
     * Set only by isAvailable; it stays null until then, and start refuses to register while it is
     * null.
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    private ListenerRegistry2<SensorEventListener> listenerRegistry;
    private static int stateA = 0;
    private static int stateB = 1;

    @Inject
    public DefaultSensorSource(SensorManager sensorManager, MotionSensorSource motionSensorSource) {
        this.sensorManager = sensorManager;
        // The motion source is stored as the registry, and its listener is the one that start
        // registers and stop removes.
        this.listenerRegistry = motionSensorSource;
    }

    @Override
    public final boolean isAvailable() {
        int i2 = stateA + 119;
        stateB = i2 % 128;
        // The parity of the updated counter picks which sensor type is requested; in both branches
        // a missing sensor returns false, and sensor is left null.
        if (i2 % 2 == 0) {
            this.sensor = this.sensorManager.getDefaultSensor(0);
            if (this.sensor == null) {
                return false;
            }
        } else {
            this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (this.sensor == null) {
                return false;
            }
        }
        int i3 = stateB + 23;
        stateA = i3 % 128;
        switch (i3 % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int i4 = 52 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return true;
        }
    }

    @Override
    public final String getName() {
        int i2 = stateA + 19;
        stateB = i2 % 128;
        // The decoded name is interned, so repeated calls share one String instance.
        String intern = decrypt(new int[]{}, 13).intern();
        int i3 = stateB + 105;
        stateA = i3 % 128;
        return intern;
    }

    @Override
    public final boolean start(Matcher config) {
        // The base handler decides first; if it refuses, no listener is registered.
        if (!super.start(config)) {
            return false;
        }
        if (this.sensor != null) {
            int i2 = stateB + 23;
            stateA = i2 % 128;
            // The config must really be an IntRange or the cast throws ClassCastException; min is
            // used as a rate in hertz and max as a latency.
            IntRange samplingConfig = (IntRange) config;
            int samplingRate = samplingConfig.min;
            int samplingPeriod = 0;
            int maxReportLatency;
            if (i2 % 2 == 0) {
                // The max value is scaled by 1000, from milliseconds to the microseconds that
                // registerListener expects for maximum report latency.
                maxReportLatency = samplingConfig.max * 1000;
            } else {
                maxReportLatency = samplingConfig.max % 16693;
            }
            // A rate of zero or below leaves the period at 0, which SensorManager reads as its
            // fastest delay.
            if (samplingRate > 0) {
                // The rate becomes a period in microseconds using integer division: a rate of 50
                // gives 1000/50 = 20 ms, which is 20000 µs; a rate of 3 gives 333000 µs; and any
                // rate above 1000 gives 0.
                samplingPeriod = (int) (1000 / samplingRate * 1000L);
            }
            // The result is SensorManager's own answer, so a refused registration returns false.
            return this.sensorManager.registerListener(this.listenerRegistry.getListener(), this.sensor, samplingPeriod, maxReportLatency);
        }
        int i3 = stateB + 7;
        stateA = i3 % 128;
        return false;
    }

    @Override
    public final boolean stop() {
        int i2 = stateB + 105;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            if (!super.stop()) {
                return false;
            }
        } else {
            boolean stopped = super.stop();
            int length = ((Object[]) null).length;
            if (!stopped) {
                return false;
            }
        }
        // Removes the listener that start registered from every sensor it is attached to.
        this.sensorManager.unregisterListener(this.listenerRegistry.getListener());
        int i3 = stateA + 53;
        stateB = i3 % 128;
        return true;
    }

    // Decodes packed character pairs block by block with the key table.
    private static String decrypt(int[] codes, int length) {
        int i2 = stateB + 51;
        stateA = i2 % 128;
        char[] block = new char[4];
        // Each int packs two chars, high 16 bits first. Pairs of ints form 4-char blocks, so codes
        // needs an even length, and the output holds twice as many chars as codes before it is cut
        // to length.
        char[] result = new char[codes.length << 1];
        int[] keyCopy = key.clone();
        int index = 0;
        while (index < codes.length) {
            int i3 = stateB + 119;
            stateA = i3 % 128;
            block[0] = (char) (codes[index] >> 16);
            block[1] = (char) codes[index];
            block[2] = (char) (codes[index + 1] >> 16);
            block[3] = (char) codes[index + 1];
            CharBlockCipher.transform(block, keyCopy, false);
            result[index << 1] = block[0];
            result[(index << 1) + 1] = block[1];
            result[(index << 1) + 2] = block[2];
            result[(index << 1) + 3] = block[3];
            index += 2;
        }
        return new String(result, 0, length);
    }
}
