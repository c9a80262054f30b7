/*
 * Feeds step-counter readings from the Android sensor framework into broadcastRegistry's step
 * listener. isAvailable looks up the sensor and stores it. start registers sensorListener for it
 * on the injected handler once BaseEventHandler.start agrees, and stop unregisters it once
 * BaseEventHandler.stop agrees, so isAvailable has to run before start or start returns false.
 * Static counters are rewritten modulo 128 in most methods, and their parity selects branches,
 * including which decoded name getName returns.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorEventSource extends BaseEventHandler
{
    /**
     * Set only by isAvailable and null until then, which makes start fail.
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    private BroadcastRegistry broadcastRegistry;
    private final Handler handler;
    private final SystemTime systemTime;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(final SensorEvent sensorEvent) {
            // 19 is the step counter sensor type
            if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // values[0] is a float total, truncated to int here; the time comes from
                // SystemTime rather than the event timestamp, so it reflects when the callback
                // ran.
                SensorEventSource.this.broadcastRegistry.stepListener.onRange((int)sensorEvent.values[0], SensorEventSource.this.systemTime.currentTimeMillis());
            }
        }
        
        @Override
        public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
    };
    private static int charOffset;
    private static int KeyStore = 0;
    private static int winningEvidence = 1;

    static {
        // Subtracted from each shifted char in decodeText.
        charOffset = 126;
    }
    
    @Inject
    public SensorEventSource(final SensorManager sensorManager, final BroadcastRegistry broadcastRegistry, @Named("manager") final Handler handler, final SystemTime systemTime) {
        this.sensorManager = sensorManager;
        this.broadcastRegistry = broadcastRegistry;
        this.handler = handler;
        this.systemTime = systemTime;
    }

    @Override
    public final boolean start(final Matcher matcher) {
        // 0 when the base class accepted the start; registration then needs both a stored sensor
        // and a true result from registerListener.
        switch (!super.start(matcher) ? 1 : 0) {
            case 0: {
                if (this.sensor != null
                        && this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler)) {
                    return true;
                }
                return false;
            }
            default: {
                // Reached only when BaseEventHandler.start refused; the result is the parity of
                // KeyStore + 99, so a KeyStore of 0 gives 99, which is odd, and false is returned.
                final int plusOperand = SensorEventSource.KeyStore + 99;
                SensorEventSource.winningEvidence = (plusOperand % 128);
                final boolean b = plusOperand % 2 == 0;
                final int plusOperand2 = SensorEventSource.winningEvidence + 19;
                SensorEventSource.KeyStore = (plusOperand2 % 128);
                return b;
            }
        }
    }
    
    @Override
    public final boolean stop() {
        switch (!super.stop() ? 37 : 95) {
            case 95: {
                // Unregistering by listener alone removes it from every sensor it was registered
                // for.
                this.sensorManager.unregisterListener(this.sensorListener);
                final int plusOperand = SensorEventSource.KeyStore + 125;
                SensorEventSource.winningEvidence = (plusOperand % 128);
                return true;
            }
            default: {
                // With winningEvidence at 1, 1 + 101 = 102 is even, so a refused stop returns
                // false.
                final int plusOperand = SensorEventSource.winningEvidence + 101;
                SensorEventSource.KeyStore = (plusOperand % 128);
                return plusOperand % 2 != 0;
            }
        }
    }
    
    @Override
    public final boolean isAvailable() {
        // With KeyStore at its initial 0, 0 + 45 = 45 is odd, so the step-counter branch runs;
        // either branch overwrites sensor, so a failed lookup leaves it null.
        final int plusOperand = SensorEventSource.KeyStore + 45;
        SensorEventSource.winningEvidence = (plusOperand % 128);
        if (plusOperand % 2 == 0) {
            this.sensor = this.sensorManager.getDefaultSensor(56);
            if (this.sensor != null) {
                return true;
            }
        }
        else {
            this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (this.sensor != null) {
                return true;
            }
        }
        final int plusOperand2 = SensorEventSource.KeyStore + 107;
        SensorEventSource.winningEvidence = (plusOperand2 % 128);
        if (plusOperand2 % 2 == 0) {
            try {
                final int length = ((Object[])null).length;
                return false;
            }
            catch (Throwable exception) {
                throw exception;
            }
        }
        return false;
    }
    
    @Override
    public final String getName() {
        // With winningEvidence at its initial 1, 1 + 85 = 86 is even, so the twelve-char decode is
        // returned.
        final int plusOperand = SensorEventSource.winningEvidence + 85;
        SensorEventSource.KeyStore = (plusOperand % 128);
        final String name = (plusOperand % 2 != 0) ? decodeText(109, 15270, 88, "", true).intern() : decodeText(12, 224, 7, "", true).intern();
        final int plusOperand2 = SensorEventSource.KeyStore + 113;
        SensorEventSource.winningEvidence = (plusOperand2 % 128);
        if (plusOperand2 % 2 == 0) {
            try {
                final int length = ((Object[])null).length;
                return name;
            }
            catch (Throwable exception) {
                throw exception;
            }
        }
        return name;
    }
    
    // Shifts each char by a base value, then optionally rotates and reverses the result.
    private static String decodeText(final int length, final int base, final int rotation, final String s, final boolean reverse) {
        final int n4 = 2 % 2;
        char[] charArray;
        if (s != null) {
            charArray = s.toCharArray();
        }
        else {
            charArray = null;
        }
        final char[] source = charArray;
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            // Only winningEvidence changes inside the loop, so KeyStore + 63 has the same parity
            // on every pass and one branch handles all chars of a call.
            final int plusOperand = SensorEventSource.KeyStore + 63;
            SensorEventSource.winningEvidence = (plusOperand % 128);
            if (plusOperand % 2 == 0) {
                result[i] = (char)(base >>> source[i]);
                result[i] /= SensorEventSource.charOffset;
                i += 108;
            }
            else {
                // Each char becomes base plus the source char minus charOffset, held to 16 bits by
                // the char casts.
                result[i] = (char)(base + source[i]);
                result[i] -= SensorEventSource.charOffset;
                i++;
            }
        }
        // Rotates left: the first rotation chars move to the end, so "abcde" with rotation 2
        // becomes "cdeab"; a rotation larger than length makes arraycopy throw.
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Reversal runs after rotation, so "cdeab" ends as "baedc".
        if (reverse) {
            final char[] reversed = new char[length];
            for (int k = 0; k < length; ++k) {
                reversed[k] = result[length - k - 1];
            }
            result = reversed;
        }
        final String s2 = new String(result);
        final int plusOperand3 = SensorEventSource.KeyStore + 25;
        SensorEventSource.winningEvidence = (plusOperand3 % 128);
        if (plusOperand3 % 2 == 0) {
            try {
                final int hashCode = ((SensorEventSource)null).hashCode();
                return s2;
            }
            catch (Throwable exception) {
                throw exception;
            }
        }
        return s2;
    }
}
