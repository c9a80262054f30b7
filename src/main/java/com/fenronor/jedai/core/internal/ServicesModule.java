/*
 * Dagger module that supplies system services, the manager thread and its handler, the location
 * update source and several tracking components. Methods marked @Singleton run once per component,
 * while provideOptimizedActivator builds a new object on every injection. provideManagerThread
 * returns the thread unstarted, and provideManagerHandler is where it gets started. Service and
 * thread names come from decode. The shared static counters stateA and stateB shift between calls
 * and choose some of decode's arguments.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenronor.jedai.common.playback.PlaybackConfig;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class ServicesModule {
    private static long key;
    private static int keyB;
    private static char keyA;
    /**
     * Shared step counters; each provider method and decode stores a sum modulo 128 into one of
     * them, and several branches test its parity.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        keyB = 0;
        keyA = '\ua137';
        key = 0L;
    }

    @Singleton
    @Provides
    public final LocationManager provideLocationManager(Context context) {
        // With stateB at 1 the sum is 68, which is even, so case 1 runs and decode gets shift 0.
        // An odd sum would pass shift 1 instead.
        int counter = stateB + 67;
        stateA = counter % 128;
        LocationManager locationManager;
        switch (counter % 2 != 0 ? 0 : 1) {
            case 1:
                // getSystemService returns Object, so the cast needs the decoded name to select a
                // service whose object is a LocationManager, else ClassCastException. An unknown
                // name yields null, which the cast lets through.
                locationManager = (LocationManager) context.getSystemService(decode('\0', "", 0,
                        "", "").intern());
                break;
            default:
                locationManager = (LocationManager) context.getSystemService(decode('\0', "", 1,
                        "", "").intern());
                break;
        }
        int counter2 = stateA + 27;
        stateB = counter2 % 128;
        if (counter2 % 2 == 0) {}
        return locationManager;
    }

    @Singleton
    @Provides
    public final SensorManager provideSensorManager(Context context) {
        int counter = stateB + 91;
        stateA = counter % 128;
        SensorManager sensorManager;
        // Both branches pass identical arguments, so parity does not change the result here.
        switch (counter % 2 != 0 ? 45 : 44) {
            case 45:
                sensorManager = (SensorManager) context.getSystemService(decode('\ubb58', "", 0,
                        "", "").intern());
                break;
            default:
                sensorManager = (SensorManager) context.getSystemService(decode('\ubb58', "", 0,
                        "", "").intern());
                break;
        }
        return sensorManager;
    }

    @Singleton
    @Provides
    @Named("manager")
    public final HandlerThread provideManagerThread() {
        // The decoded text becomes the thread's name; the thread is not started here.
        HandlerThread handlerThread = new HandlerThread(decode('\uac31', "", 0,
                "", "")
                .intern());
        int counter = stateA + 25;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 22 : 44) {
            case 22:
                try {
                    int unused = 99 / 0;
                    return handlerThread;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return handlerThread;
        }
    }

    @Singleton
    @Provides
    @Named("manager")
    public final Handler provideManagerHandler(@Named("manager") HandlerThread thread) {
        // start() must come before getLooper(), which waits for the looper only on a started
        // thread and returns null otherwise. As a singleton this runs once per component; a second
        // start() on one thread would throw IllegalThreadStateException.
        thread.start();
        // The handler posts work to the manager thread's looper, not to the caller's thread.
        Handler handler = new Handler(thread.getLooper());
        int counter = stateA + 31;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return handler;
    }

    @Singleton
    @Provides
    public final LocationUpdateRequester provideAppSettings(PlaybackConfig playbackConfig, Lazy<LocationRequestHandler> locationRequestHandler, Lazy<PlaybackReplayer> playbackReplayer) {
        int counter = stateB + 73;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        // isPlaybackMode decides the source: false returns the live location request handler and
        // true returns the replayer. The Lazy that is not chosen is never resolved, so its object
        // is never built.
        switch (playbackConfig.isPlaybackMode() ? 15 : 45) {
            case 45:
                {
                    // The cast succeeds only if the object from the Lazy is a
                    // LocationUpdateRequester; otherwise it throws ClassCastException.
                    LocationUpdateRequester appSettings = (LocationUpdateRequester) locationRequestHandler.get();
                    int counter2 = stateA + 113;
                    stateB = counter2 % 128;
                    if (counter2 % 2 == 0) {}
                    return appSettings;
                }
            default:
                {
                    int counter2 = stateB + 91;
                    stateA = counter2 % 128;
                    switch (counter2 % 2 != 0 ? 78 : 65) {
                        case 65:
                            // The replayer path follows the same cast rule.
                            return (LocationUpdateRequester) playbackReplayer.get();
                        default:
                            {
                                LocationUpdateRequester appSettings = (LocationUpdateRequester) playbackReplayer.get();
                                try {
                                    int length = ((Object[]) null).length;
                                    return appSettings;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                    }
                }
        }
    }

    @Singleton
    @Provides
    public final ClusterCalculator provideClusterCalculator(TrackingListener trackingListener) {
        // One ClusterCalculator per component, built around the injected TrackingListener.
        ClusterCalculator clusterCalculator = new ClusterCalculator(trackingListener);
        int counter = stateA + 23;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    ((ServicesModule) null).superHashCode();
                    return clusterCalculator;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return clusterCalculator;
        }
    }

    @Provides
    public final OptimizedActivator provideOptimizedActivator(LocationSource4 locationSource, ActivityDataSource activityDataSource, MinBoundsStrategy minBoundsStrategy, @Named("main") Handler workHandler) {
        OptimizedActivator optimizedActivator = new OptimizedActivator(locationSource, activityDataSource, minBoundsStrategy, workHandler);
        int counter = stateB + 73;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return optimizedActivator;
    }

    @Singleton
    @Provides
    public final ActivityRecognitionController provideActivityRecognitionController(Context context) {
        // Singleton controller built from the injected Context.
        ActivityRecognitionController transitionSensor = new ActivityRecognitionController(context);
        int counter = stateA + 53;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 1 : 0) {
            case 0:
                return transitionSensor;
            default:
                try {
                    int unused = 88 / 0;
                    return transitionSensor;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /** Decodes an obfuscated string literal. */
    private static String decode(char mask, String keyText, int shift, String cipherText, String counterText) {
        // Each string argument becomes a char array when it is not null, and the three arrays are
        // then used as counter, cipher and key.
        Object counterValue = counterText;
        Object cipherValue = cipherText;
        Object keyValue = keyText;
        if (counterValue != null) {
            int counter = stateB + 65;
            stateA = counter % 128;
            if (counter % 2 != 0) {
                counterValue = ((String) counterValue).toCharArray();
                try {
                    ((ServicesModule) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                counterValue = ((String) counterValue).toCharArray();
            }
        }
        char[] counterChars = (char[]) counterValue;
        switch (cipherValue != null ? 76 : 66) {
            case 76:
                {
                    int counter = stateA + 39;
                    stateB = counter % 128;
                    switch (counter % 2 == 0 ? 11 : 28) {
                        case 11:
                            cipherValue = ((String) cipherValue).toCharArray();
                            try {
                                ((ServicesModule) null).superHashCode();
                                break;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            cipherValue = ((String) cipherValue).toCharArray();
                            break;
                    }
                    break;
                }
            default:
                break;
        }
        char[] cipherChars = (char[]) cipherValue;
        switch (keyValue != null ? 0 : 1) {
            case 0:
                {
                    int counter = stateA + 39;
                    stateB = counter % 128;
                    if (counter % 2 == 0) {}
                    keyValue = ((String) keyValue).toCharArray();
                    break;
                }
            default:
                break;
        }
        char[] keyChars = (char[]) keyValue;
        // Cloning leaves the argument arrays untouched while ArrayMixer.mix changes the copies.
        // The key needs at least four chars and the counter at least three for the indexing below.
        char[] keyCopy = keyChars.clone();
        char[] counterCopy = counterChars.clone();
        // mask and shift change the starting state, so one cipher text decodes differently for
        // different mask or shift values.
        keyCopy[0] ^= mask;
        counterCopy[2] += (char) shift;
        int length;
        char[] decoded = new char[length = cipherChars.length];
        for (int index = 0; index < length; index++) {
            int counter = stateB + 57;
            stateA = counter % 128;
            if (counter % 2 != 0) {}
            // Mixing runs before each output char, keyed by index, so char i sees i + 1 mix steps.
            ArrayMixer.mix(keyCopy, counterCopy, index);
            // The key char is picked by (index + 3) % 4: index 0 uses keyCopy[3], index 1
            // keyCopy[0], index 2 keyCopy[1]. The char cast keeps the low 16 bits of the long XOR.
            decoded[index] = (char) (int) (cipherChars[index] ^ keyCopy[(index + 3) % 4] ^ key
                    ^ keyB ^ keyA);
        }
        return new String(decoded);
    }

    /**
     * Returns Object's identity-based hash, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
