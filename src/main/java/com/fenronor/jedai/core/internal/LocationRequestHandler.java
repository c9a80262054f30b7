/*
 * Routes start and stop requests for location, step, activity-transition and Bluetooth sources to
 * injected components, and runs that work on the manager handler's thread. Each request ends in a
 * Callable that calls get() on a Dagger Lazy and then start or stop on the result.
 * runOnManagerThread posts that Callable and blocks the caller until it finishes. The convenience
 * methods fill in fixed intervals and ListenerMode.DEFAULT, then delegate to the full versions. An
 * exception is logged and handed to the ErrorReporter, and the caller gets false.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.Lazy;

/**
 *
 * Internal access to location and sensor requests
 *
 */
public class LocationRequestHandler implements LocationUpdateRequester {

    /**
     * Character table that decodeString copies from. The static block below fills it before any
     * other static field of the class is set.
     */
    private static char[] encodedChars;

    static {
        // Static initializers run in textual order, so this runs before the logger field is
        // initialized.
        initEncodedChars();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(LocationRequestHandler.class.getName());

    /**
     * Receives the exception caught by runOnManagerThread, tagged with
     * BaseRequest.Constants.ERROR_SOURCE.
     */
    private final ErrorReporter reporter;

    @Inject
    public LocationRequestHandler(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Field injection happens after the constructor returns, so the handlers and Lazy fields are
     * still null inside the constructor. This handler is the one given to fused sources by
     * startFusedUpdatesOnMainThread.
     */
    @Inject
    @Named("main")
    Handler mainHandler;

    /**
     * Runs all start and stop work. Callers must not already be on this handler's thread:
     * future.get() would wait for a posted task that is queued behind the current one.
     */
    @Inject
    @Named("manager")
    Handler managerHandler;

    /**
     * A Dagger Lazy creates its instance on the first get() and returns that same instance
     * afterwards. Because get() is called inside the Callables, creation happens on the manager
     * thread. GPS start and stop go through this PassiveLocationListenerSource.
     */
    @Inject
    Lazy<PassiveLocationListenerSource> gpsActivator;

    @Inject
    Lazy<NetworkActivator> networkActivator;

    @Inject
    Lazy<PassiveActivator> passiveActivator;

    @Inject
    Lazy<GpsLocationListenerSource> fusedActivator;

    @Inject
    Lazy<GpsStatusActivator> gpsStatusActivator;

    @Inject
    Lazy<SensorListenerRegistry> accelerometerSensor;

    @Inject
    Lazy<PressureSensorRegistry> barometerSensor;

    @Inject
    Lazy<ManagedSourceRegistrar> bluetoothScanner;

    @Inject
    Lazy<TransitionDetector> transitionDetector;

    @Inject
    Lazy<StepCounter> stepCounter;

    @Inject
    Lazy<OptimizedActivator> optimizedActivator;

    @Inject
    Lazy<StepOptimizedCounter> stepOptimizedCounter;

    @Inject
    Lazy<OptimizedActivator> secondaryOptimizedActivator;

    @Inject
    Lazy<FusedLocationListenerSource> fusedOptimizedActivator;


    /**
     * Runs the callable on the manager thread and returns its Boolean. The calling thread is
     * blocked until the task has run or thrown.
     */
    private boolean runOnManagerThread(final Callable<Boolean> callable) {
        boolean result = false;

        // The FutureTask carries the callable's result, or its exception, back to the waiting
        // thread.
        final FutureTask<Boolean> future = new FutureTask<>(callable);
        managerHandler.post(new Runnable() {
            @Override
            public void run() {
                future.run();
            }
        });

        try {
            // A throw inside the source arrives here wrapped in an ExecutionException.
            // Interruption of the waiting thread lands in the same catch.
            result = future.get();
        } catch (Exception e) {
            logger.error(decodeString("", new int[]{}, true).intern());
            reporter.reportError(e, BaseRequest.Constants.ERROR_SOURCE);
            return false;
        }
        return result;
    }

    @Override
    public final boolean startGpsUpdates(final LocationListener listener, final long minTimeMilliSeconds,
                         final ListenerMode flags) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // TimedValue takes the distance first and the interval second. GPS requests here
                // send a distance of 0.
                return gpsActivator.get().start(listener, new TimedValue(0.0F, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopGpsUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return gpsActivator.get().stop(listener);
            }
        });
    }

    @Override
    public final boolean startDefaultFusedUpdates(final LocationListener listener) {
        // Defaults are a 1000 ms interval, a distance of 0 and ListenerMode.DEFAULT, with the main
        // handler passed on to the source.
        return startFusedUpdatesOnMainThread(listener, 1000L, 0.0F, ListenerMode.DEFAULT);
    }

    // The distance argument is not forwarded; fused updates are requested with a distance of 0.
    @Override
    public final boolean startFusedUpdatesOnMainThread(final LocationListener listener, final long minTimeMilliSeconds,
                         final float minDistance, final ListenerMode flags) {
        return startFusedUpdatesWithHandler(listener, minTimeMilliSeconds, 0.0F, flags, mainHandler);
    }

    @Override
    public final boolean startFusedUpdatesWithHandler(final LocationListener listener, final long minTimeMilliSeconds,
                         final float minDistance, final ListenerMode flags, final Handler handler) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Unlike the other start methods, this one forwards the caller's distance, and it
                // also passes the given handler to the source next to the listener.
                return fusedActivator.get().start(handler, listener, new TimedValue(minDistance, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopFusedUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fusedActivator.get().stop(listener);
            }
        });
    }

    @Override
    public final boolean startDefaultNetworkUpdates(final LocationListener listener) {
        // Defaults are a 1000 ms interval, a distance of 0 and ListenerMode.DEFAULT.
        return startNetworkUpdates(listener, 1000L, 0.0F, ListenerMode.DEFAULT);
    }

    // The distance argument is not forwarded; network updates are requested with a distance of 0.
    @Override
    public final boolean startNetworkUpdates(final LocationListener listener, final long minTimeMilliSeconds,
                         final float minDistance, final ListenerMode flags) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return networkActivator.get().start(listener, new TimedValue(0.0F, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopNetworkUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return networkActivator.get().stop(listener);
            }
        });
    }

    @Override
    public final boolean startBluetoothScan(final IntentHandler receiver, final Set<String> requestedActivities) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The requested activity names reach the scanner wrapped in a StringSetRange, not
                // as the raw set.
                return bluetoothScanner.get().start(receiver, new StringSetRange(requestedActivities));
            }
        });
    }

    @Override
    public final boolean stopBluetoothScan(final IntentHandler receiver) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return bluetoothScanner.get().stop(receiver);
            }
        });
    }

    @Override
    public final boolean startDetection(final ActivityTransitionListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // EmptyRange is passed because transition detection takes no interval or distance.
                return transitionDetector.get().start(listener, new EmptyRange());
            }
        });
    }

    @Override
    public final boolean stopDetection(final ActivityTransitionListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return transitionDetector.get().stop(listener);
            }
        });
    }

    @Override
    public final boolean startRangeUpdates(final RangeListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Range listeners are served by the StepOptimizedCounter source, with no
                // parameters.
                return stepOptimizedCounter.get().start(listener, new EmptyRange());
            }
        });
    }

    @Override
    public final boolean stopRangeUpdates(final RangeListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return stepOptimizedCounter.get().stop(listener);
            }
        });
    }

    // The interval argument is not used; a fixed 60 second interval is requested.
    @Override
    public final boolean startDefaultSecondaryOptimizedUpdates(final LocationListener listener, final long minTimeMilliSeconds) {
        return startSecondaryOptimizedUpdates(listener, 60000L, ListenerMode.DEFAULT);
    }

    @Override
    public final boolean startSecondaryOptimizedUpdates(final LocationListener listener, final long minTimeMilliSeconds,
                         final ListenerMode flags) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // secondaryOptimizedActivator is its own injection point, of the same
                // OptimizedActivator type that optimizedActivator uses.
                return secondaryOptimizedActivator.get().start(listener, new TimedValue(0.0F, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopSecondaryOptimizedUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return secondaryOptimizedActivator.get().stop(listener);
            }
        });
    }

    @Override
    public final boolean startOptimizedUpdates(final LocationListener listener, final long minTimeMilliSeconds,
                         final ListenerMode flags) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return optimizedActivator.get().start(listener, new TimedValue(0.0F, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopOptimizedUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return optimizedActivator.get().stop(listener);
            }
        });
    }

    // The interval argument is not used; a fixed 60 second interval is requested.
    @Override
    public final boolean startDefaultStepCounterUpdates(final LocationListener listener, final long minTimeMilliSeconds) {
        return startStepCounterUpdates(listener, 60000L, ListenerMode.DEFAULT);
    }

    @Override
    public final boolean startStepCounterUpdates(final LocationListener listener, final long minTimeMilliSeconds,
                         final ListenerMode flags) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Step counter requests go to fusedOptimizedActivator, a
                // FusedLocationListenerSource, with a distance of 0.
                return fusedOptimizedActivator.get().start(listener, new TimedValue(0.0F, minTimeMilliSeconds), flags);
            }
        });
    }

    @Override
    public final boolean stopStepCounterUpdates(final LocationListener listener) {
        return runOnManagerThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fusedOptimizedActivator.get().stop(listener);
            }
        });
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decodeString(String bitString, int[] params, boolean reverse) {
        // params must hold at least four values: offset, length, shift and rotation. Any failure,
        // such as too few params or a range past the end of encodedChars, is rethrown unchecked
        // through sneakyThrow.
        try {
            byte[] bits = null;
            if (bitString != null) {
                // ISO-8859-1 gives one byte per char, so bits[i] lines up with character i. A set
                // bit is the byte value 1, not the digit '1'. bitString needs at least length
                // characters.
                bits = bitString.getBytes("ISO-8859-1");
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            // Works on a copy of the table slice, so encodedChars itself is never changed.
            System.arraycopy(encodedChars, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                char previous = 0;
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        // Each output is twice the table char plus the bit, minus the previous
                        // output. For example, table {3, 5} with bits {1, 0} gives 2*3+1-0 = 7,
                        // then 2*5+0-7 = 3.
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Rotates left by rotation places. For length 5 and rotation 2, "abcde" becomes
            // "cdeab": the first two chars move to the end and the other three shift to the front.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            // Reversal is applied after rotation, so the two steps cannot be swapped without
            // changing the output.
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // The shift is taken off each char last, after the bit step, rotation and reversal.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= shift;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initEncodedChars() {
        // Sets the table that every decodeString call reads from.
        encodedChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
