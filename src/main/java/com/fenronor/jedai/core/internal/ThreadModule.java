/*
 * Dagger module that creates two named singleton HandlerThreads, "recorder" and "reader", and a
 * Handler bound to each thread's Looper. It also binds one injected LocationEventLogger as both
 * EventMarker and TrackingListener. Thread names come from the private decode helper, and each
 * Handler method starts its thread before reading the Looper, so a thread runs only once its
 * Handler binding is used.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class ThreadModule {
    /**
     * Subtracted from every shifted character in decode, so the net change applied is the shift
     * argument minus 177.
     */
    private static int charShift;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        charShift = 177;
    }

    @Singleton
    @Named("recorder")
    @Provides
    public final HandlerThread recorderThread() {
        HandlerThread handlerThread = new HandlerThread(decode(8, 279, 6, "", true).intern());
        int counter = stateB + 33;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return handlerThread;
    }

    /**
     * Singleton scope matters here because start() may be called only once per thread; an unscoped
     * second call on the singleton thread would throw IllegalThreadStateException.
     */
    @Singleton
    @Named("recorder")
    @Provides
    public final Handler recorderHandler(@Named("recorder") HandlerThread recorderThread) {
        recorderThread.start();
        // getLooper() waits until the started thread has prepared its Looper, and it would return
        // null if start() had not run first.
        Handler handler = new Handler(recorderThread.getLooper());
        int counter = stateA + 73;
        stateB = counter % 128;
        return handler;
    }

    @Singleton
    @Named("reader")
    @Provides
    public final HandlerThread readerThread() {
        HandlerThread handlerThread = new HandlerThread(decode(6, 276, 3, "", true).intern());
        int counter = stateB + 15;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return handlerThread;
    }

    @Singleton
    @Provides
    @Named("reader")
    public final Handler readerHandler(@Named("reader") HandlerThread readerThread) {
        readerThread.start();
        Handler handler = new Handler(readerThread.getLooper());
        int counter = stateB + 43;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int failure = 16 / 0;
        }
        return handler;
    }

    /**
     * Returns the injected logger itself; because this method has no scope, whether EventMarker
     * and TrackingListener share one instance depends on how LocationEventLogger is bound.
     */
    @Provides
    public final EventMarker eventMarker(LocationEventLogger logger) {
        int counter = stateB + 119;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        counter = stateB + 41;
        stateA = counter % 128;
        return logger;
    }

    @Provides
    public final TrackingListener trackingListener(LocationEventLogger logger) {
        int counter = stateB + 19;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return logger;
    }

    // Shifts each character, then rotates and optionally reverses the result.
    private static String decode(int length, int shift, int rotation, String source, boolean reverse) {
        char[] chars = null;
        if (source != null) {
            chars = source.toCharArray();
            int counter = stateB + 93;
            stateA = counter % 128;
        }
        char[] result = new char[length];
        for (int pos = 0; pos < length; pos++) {
            int counter = stateA + 31;
            stateB = counter % 128;
            // Adds shift to each source character before charShift is subtracted; for example,
            // shift 279 gives a net change of 279 - 177 = 102.
            result[pos] = (char) (shift + chars[pos]);
            result[pos] -= charShift;
            counter = stateB + 85;
            stateA = counter % 128;
        }
        // Rotates left by rotation places: for length 8 and rotation 6, the characters at source
        // positions 6 and 7 move to 0 and 1, and positions 0 to 5 move to 2 to 7.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Reversal runs after rotation, and the two steps are not interchangeable.
        if (reverse) {
            char[] reversed = new char[length];
            for (int pos = 0; pos < length; pos++) {
                int counter = stateA + 89;
                stateB = counter % 128;
                reversed[pos] = result[length - pos - 1];
            }
            result = reversed;
        }
        return new String(result);
    }
}
