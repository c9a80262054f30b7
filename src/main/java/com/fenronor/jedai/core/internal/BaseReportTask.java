/*
 * Pulses a set of timer listeners at a fixed interval using an Android Handler. start posts a
 * self-rescheduling runnable and also notifies right away, and each later run re-posts itself
 * before notifying, so pulses continue until stop removes the pending callback. Each notification
 * updates and then checks the ReportCanceller before calling pulse on every listener in the order
 * they were added. Log and report strings are built by decrypt from a static char table and key,
 * which initKeys sets up during class loading.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Named;

/**
 * A {@link ScheduledReportTask} that uses a {@link Handler} to schedule tasks.
 */
public class BaseReportTask implements ScheduledReportTask {

    /**
     * Assigned in the static block only after initKeys, so the key data is ready before any
     * instance logs.
     */
    private static final JedAILogger logger;
    /**
     * Every post and removal goes through this one handler, so stop only cancels runnables posted
     * here.
     */
    private final Handler handler;

    private final ReportCanceller report;

    /**
     * Used both for the first post in start and for every re-post; 5000 gives pulses at 0 s, about
     * 5 s, about 10 s, and so on.
     */
    public final long intervalMillis;

    /**
     * Re-posting before notifying keeps the next run queued even if a listener throws during
     * notifyListeners.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            int i2 = stateB + 19;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                handler.postDelayed(runnable, intervalMillis);
                notifyListeners();
            } else {
                handler.postDelayed(runnable, intervalMillis);
                notifyListeners();
                Object obj = null;
                obj.hashCode();
            }
            int i3 = stateA + 63;
            stateB = i3 % 128;
        }
    };

    /**
     * Insertion-ordered set with initial capacity 5: adding a listener twice keeps one entry, and
     * pulses follow the order of first addition.
     */
    private final Set<TimerListener> listeners = new LinkedHashSet<>(5);

    /**
     * Only stores the dependencies; nothing is scheduled until start is called.
     */
    public BaseReportTask(@Named("main") Handler handler, ReportCanceller report, long intervalMillis) {
        this.handler = handler;
        this.report = report;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void start() {
        if (2 % 2 == 0) {
            int i = stateB + 101;
            stateA = i % 128;
        }
        logger.info(decrypt((char) 51725, 0, 38).intern(), intervalMillis);
        // start has no guard, so a second call without stop posts a second chain; the immediate
        // notify makes the first pulse happen at once.
        handler.postDelayed(runnable, intervalMillis);
        notifyListeners();
        int i2 = stateB + 45;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public void stop() {
        int i2 = stateB + 19;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            logger.info(decrypt((char) 24116, 38, 37).intern(), Long.valueOf(intervalMillis));
            // Removing the pending post ends the chain because runs continue only by re-posting;
            // listeners stay registered, so start can be called again.
            handler.removeCallbacks(runnable);
            return;
        }
        JedAILogger jedAILogger = logger;
        Object[] objArr = new Object[0];
        objArr[0] = Long.valueOf(intervalMillis);
        jedAILogger.info(decrypt((char) 24116, 71, 95).intern(), objArr);
        handler.removeCallbacks(runnable);
    }

    @Override
    public final void addListener(@NonNull TimerListener listener) {
        int i2 = stateB + 103;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            listeners.add(listener);
            logger.info(decrypt((char) 62348, 75, 37).intern(), Long.valueOf(intervalMillis));
        } else {
            listeners.add(listener);
            JedAILogger jedAILogger = logger;
            Object[] objArr = new Object[0];
            objArr[0] = Long.valueOf(intervalMillis);
            jedAILogger.info(decrypt((char) 62348, 111, 103).intern(), objArr);
        }
        int i3 = stateA + 115;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 4 / 0;
        }
    }

    @Override
    public final void removeListener(@NonNull TimerListener listener) {
        int i2 = stateB + 61;
        stateA = i2 % 128;
        // Removing a listener that is not registered leaves the set unchanged.
        listeners.remove(listener);
        logger.info(decrypt((char) 0, 112, 41).intern(), Long.valueOf(intervalMillis));
        int i4 = stateB + 45;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public void notifyListeners() {
        logger.info(decrypt((char) 30457, 153, 56).intern(), Long.valueOf(intervalMillis));
        // The canceller is updated and then checked before any listener is pulsed, each call with
        // its own decoded string.
        report.update(decrypt((char) 5796, 209, 11).intern());
        this.report.check(decrypt((char) 64941, 220, 25).intern());
        Iterator<TimerListener> it = this.listeners.iterator();
        int i3 = stateA + 93;
        stateB = i3 % 128;
        // The loop walks the live set, so a pulse that adds or removes listeners on this task
        // makes the fail-fast iterator throw ConcurrentModificationException.
        while (it.hasNext()) {
            int i4 = stateA + 21;
            stateB = i4 % 128;
            it.next().pulse();
        }
        logger.info(decrypt((char) 0, 245, 29).intern());
    }

    @Override
    public final long getIntervalMillis() {
        int i2 = stateA + 3;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        long interval = this.intervalMillis;
        int i4 = stateB + 45;
        stateA = i4 % 128;
        if (!(i4 % 2 != 0)) {
            return interval;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return interval;
    }

    @Override
    public final int listenerCount() {
        int i2 = stateA + 95;
        stateB = i2 % 128;
        int size = this.listeners.size();
        int i3 = stateB + 45;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        if (i4 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return size;
    }

    @Override
    public final boolean hasListener(TimerListener listener) {
        int i2 = stateB + 25;
        stateA = i2 % 128;
        // Membership uses the listener's equals and hashCode, the same rule that add and remove
        // use.
        boolean contains = listeners.contains(listener);
        int i4 = stateB + 67;
        stateA = i4 % 128;
        return contains;
    }

    /**
     * Sliced by offset and length in decrypt; filled by initKeys.
     */
    private static char[] encrypted;

    /**
     * Multiplied by each character's position in decrypt, so the mask changes along a string.
     */
    private static long key;

    private static int stateA = 0;

    private static int stateB = 1;

    // Decodes a string from the encoded character table using the given key character, offset and length.
    private static String decrypt(char c, int i, int i2) {
        int i4 = stateB + 63;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        char c2 = c;
        int i6 = i;
        int i7 = i2;
        char[] cArr = new char[i7];
        int i8 = 0;
        while (i8 < i7) {
            // Output char i is c XOR (table[offset + i] XOR i * key), cut to 16 bits; at i = 0 the
            // key term is zero, so it is just c XOR table[offset].
            cArr[i8] = (char) (c2 ^ ((char) (encrypted[i6 + i8] ^ (((long) i8) * key))));
            i8++;
            int i9 = stateB + 47;
            stateA = i9 % 128;
            int i10 = i9 % 2;
        }
        return new String(cArr);
    }

    static void initKeys() {
        encrypted = new char[]{};
        key = 6549412287702569589L;
    }

    static {
        // Must run before anything calls decrypt, since decrypt reads both static fields.
        initKeys();
        logger = JedAILogger.getLogger(BaseReportTask.class);
        int i = stateA + 67;
        stateB = i % 128;
    }
}
