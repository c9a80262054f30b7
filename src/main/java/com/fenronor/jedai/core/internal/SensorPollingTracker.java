/*
 * Polls the step-counter sensor on a timer and forwards each reading to the broadcast registry's
 * step listener, stamped with the current time. start schedules a PollingTimerListener with a
 * 60000 ms interval, and each pulse re-registers the sensor listener with 30-second batching on
 * the injected handler. A non-null pollingListener marks polling as active. The sensor field is
 * set only by isAvailable, so pulses register nothing until that method has found a sensor.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class SensorPollingTracker extends BaseEventHandler {
    private static final JedAILogger logger = JedAILogger.getLogger(SensorPollingTracker.class);

    private SensorManager sensorManager;
    private final Handler handler;
    private final TimerScheduler timerScheduler;
    private final SystemTime systemTime;
    private TimerListener pollingListener;
    private BroadcastRegistry broadcastRegistry;
    private Sensor sensor;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(SensorEvent event) {
            {
                // Events from any other sensor type are ignored.
                if (!(event.sensor.getType() == Sensor.TYPE_STEP_COUNTER)) return;
            }
            // A step counter reports a cumulative count since boot in values[0], truncated here to
            // an int.
            final int steps = (int) event.values[0];
            broadcastRegistry.stepListener.onRange(
                    steps, systemTime.currentTimeMillis());
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            //ignore
        }
    };


    @SuppressLint("InlinedApi")
    @Inject
    public SensorPollingTracker(SensorManager sensorManager, PassiveActivitySource broadcastRegistry, @Named("manager") Handler handler, TimerScheduler timerScheduler, SystemTime systemTime) {
        this.sensorManager = sensorManager;
        this.broadcastRegistry = broadcastRegistry;
        this.handler = handler;
        this.timerScheduler = timerScheduler;
        this.systemTime = systemTime;
    }

    @Override
    public final boolean start(Matcher matcher) {
        {
            if (!(super.start(matcher))) return false;
        }
        {
            // A non-null listener means polling is already scheduled, so no second timer is
            // created.
            if (!(pollingListener == null)) {
                logger.info(decodeInts(new int[]{}, 18).intern());
                return false;
            }
        }
        pollingListener = new PollingTimerListener();
        timerScheduler.schedule(pollingListener, 60000L);
        return true;
    }

    @Override
    public final boolean stop() {
        {
            if (!(super.stop())) return false;
        }
        {
            if (!(pollingListener == null)) {
                {
                    // The timer is cancelled before unregistering, so no later pulse can register
                    // the listener again.
                    timerScheduler.cancel(pollingListener);
                    sensorManager.unregisterListener(sensorListener);
                }
                // Clearing the field lets a later start schedule polling anew.
                pollingListener = null;
                return true;
            } else {
                logger.info(decodeInts(new int[]{}, 17).intern());
                return false;
            }
        }

    }

    @Override
    public final boolean isAvailable() {
        // Apart from answering availability, this caches the sensor that each pulse registers.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            return true;
        }
        return false;
    }

    @Override
    public final String getName() {
        return decodeInts(new int[]{}, 22).intern();
    }

    /**
     * Decodes a string from packed int pairs using the static key table.
     */
    private static String decodeInts(int[] values, int length) {
        // Each int splits into a high and a low 16-bit char, and each pair of ints becomes a
        // 4-char block run through BlockCipher.apply. Four ints therefore give eight chars, of
        // which the first length are returned. values needs an even count, and length must not
        // exceed twice that count.
        final char[] quads = new char[4];
        final char[] buffer = new char[values.length << 1];
        // Each call works on its own copy, so any change apply makes to the key never reaches the
        // shared table.
        final int[] key = keyTable.clone();
        int index = 0;
        while (index < values.length) {
            quads[0] = (char) (values[index] >> 16);
            quads[1] = (char) values[index];
            quads[2] = (char) (values[index + 1] >> 16);
            quads[3] = (char) values[index + 1];
            BlockCipher.apply(quads, key, false);
            buffer[index << 1] = quads[0];
            buffer[(index << 1) + 1] = quads[1];
            buffer[(index << 1) + 2] = quads[2];
            buffer[(index << 1) + 3] = quads[3];
            index += 2;
        }
        return new String(buffer, 0, length);
    }

    private static int[] keyTable;

    static {
        keyTable = new int[]{};
    }

    final class PollingTimerListener implements TimerListener {
        private SensorPollingTracker tracker;

        @Override
        public void pulse() {
            {
                logger.finest(decodeInts(new int[]{}, 55).intern());
                // Unregistering first leaves at most one active registration after each pulse.
                tracker.sensorManager.unregisterListener(tracker.sensorListener);
            }
            {
                if (!(tracker.sensor != null)) return;
                logger.finest(decodeInts(new int[]{}, 53).intern());
                // With SENSOR_DELAY_NORMAL and a 30-second maximum report latency, events may be
                // batched. Callbacks arrive on the handler's thread.
                tracker.sensorManager.registerListener(tracker.sensorListener, tracker.sensor, SensorManager.SENSOR_DELAY_NORMAL, (int) TimeUnit.SECONDS.toMicros(30), tracker.handler);
            }
        }

        private PollingTimerListener() {
            this.tracker = SensorPollingTracker.this;
        }
    }

}
