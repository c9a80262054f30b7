/*
 * Connects two event sources, a Detector and a TransitionCallback, to an ActivityStateTracker and
 * to the storage and network writers. Once start sets this object as their listener, each enter,
 * exit, start or threshold callback becomes a tracker call. The TrackingResult that comes back
 * holds an ending activity and a following one. dispatch picks a handler by comparing each half's
 * source id with the sources' getName, so detector results go to update or finish and transition
 * results go to start or end. The volatile started flag is the only state exposed to callers.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.DetectedActivity;

import java.nio.ByteBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Held as one instance per injector scope, so both sources call back into the same recorder and
 * callers see one started flag.
 */
@Singleton
public class ActivityRecorder implements Detector.Listener, TransitionCallback.TransitionListener {
    /**
     * Character table that decrypt reads from; the static block below fills it once.
     */
    private static char[] encodedStrings;
    /**
     * Multiplied by each character's index and XOR-ed into that character by decrypt.
     */
    private static long stringKey;

    static {
        // Runs when the class initializes, before any instance exists, so every decrypt call in
        // the log statements finds the table filled; anything initStrings throws propagates out of
        // class initialization.
        initStrings();
    }

    private static final JedAILogger LOG = JedAILogger.getLogger(ActivityRecorder.class);

    private final Detector detector;
    private final TransitionCallback dispatcher;
    private final ActivityStateTracker resolver;
    private final ActivityStore durations;
    private final NetworkCall sessionWriter;
    private final LocationDao locationProvider;
    private final VisitDatabaseHelper sessionStore;
    private final Cloner tripTracker;
    /**
     * volatile so that isEnabled, called on another thread, sees the latest value written by start
     * or stop.
     */
    private volatile boolean started;

    @Inject
    public ActivityRecorder(Detector detector, TransitionCallback dispatcher, ActivityStateTracker resolver, ActivityStore durations,
                            NetworkCall sessionWriter, LocationDao locationProvider, VisitDatabaseHelper sessionStore, Cloner tripTracker) {
        this.detector = detector;
        this.dispatcher = dispatcher;
        this.resolver = resolver;
        this.durations = durations;
        this.sessionWriter = sessionWriter;
        this.locationProvider = locationProvider;
        this.sessionStore = sessionStore;
        this.tripTracker = tripTracker;

    }

    /**
     * Listeners are set before each source starts or registers, so no early callback reaches a
     * missing listener. If the tracker's active state converts to activity type 4, which
     * notifyStart also hands the tracker, location updates are restarted in coarse mode. started
     * is written last, so isEnabled turns true only after all wiring is done.
     */
    public final void start() {
        LOG.info(decrypt('\0', 31, 0).intern());
        detector.setListener(this);
        detector.start();
        dispatcher.setListener(this);
        dispatcher.register();

        Activity activity = ActivityStateTracker.toActivity(resolver.findActiveState());
        if (activity != null && activity.getActivityType() == 4) {
            locationProvider.reset();
            locationProvider.start(LocationModes.getInstance().COARSE_MODE, true); //Start location provider
        }
        started = true;
    }

    /**
     * Unregisters the transition callback, stops the detector and resets location, then clears
     * started; the listeners set in start are left in place.
     */
    public final void stop() {
        LOG.info(decrypt('\uc703', 30, 31).intern());
        dispatcher.unregister();
        detector.stop();
        locationProvider.reset();
        started = false;
    }

    /** Whether the recorder, and so the SDK, is started: between {@link #start} and {@link #stop}. */
    public boolean isEnabled() {
        return started;
    }

    /**
     * The detector always hears about the transition first, even for DetectedActivity.IN_VEHICLE,
     * which stops there. Other types are mapped through ActivityRecord.mapCode and passed to
     * handleEvent together with the stay duration.
     */
    @Override
    public final void onEnter(long startTimestamp, long endTimestamp,
                            @Nullable Location location, @NonNull String cause,
                            int transitionType, int transportationType, long stayDuration) {
        LOG.fine(decrypt('\0', 183, 61).intern(),
                startTimestamp, endTimestamp, location, cause, 1,
                transportationType, stayDuration);

        detector.onStrategyChanged(true, transportationType);
        if (transportationType == DetectedActivity.IN_VEHICLE) {
            return;
        }
        int fullTransportationType = ActivityRecord.mapCode(transportationType);
        ActivityStateTracker.TrackingResult result = resolver.handleEvent(
                fullTransportationType, startTimestamp, endTimestamp, cause,
                1, 1, 0, stayDuration);
        handleResult(result, location);
    }

    /**
     * Follows onEnter's order: the detector is told first and vehicle exits stop there. Other
     * types go to handleSample with a speed of 0, Float.MAX_VALUE for two of the accuracies, 0 for
     * the speed accuracy and a factor of 1.
     */
    @Override
    public final void onExit(long startTimestamp, long endTimestamp,
                              @Nullable Location location, @NonNull String cause,
                              int transitionType, int transportationType, long stayDuration) {
        LOG.fine(decrypt('\0', 184, 244).intern(),
                startTimestamp, endTimestamp, location, cause, 1,
                transportationType, stayDuration);

        detector.onStrategyChanged(false, transportationType);
        if (transportationType == DetectedActivity.IN_VEHICLE) {
            return;
        }
        int fullTransportationType = ActivityRecord.mapCode(transportationType);
        ActivityStateTracker.TrackingResult result = resolver.handleSample(
                fullTransportationType, startTimestamp, endTimestamp, cause,
                1, 0,
                Float.MAX_VALUE, 0f, Float.MAX_VALUE, 1f);
        handleResult(result, location);
    }

    /**
     * Only records the confidences and the location through sessionWriter; the tracker is not
     * called, so no activity is dispatched from here.
     */
    @Override
    public final void notifyStop(long startTimestamp, long endTimestamp,
                            @Nullable Location location, @NonNull String cause,
                            int transportationType, int inCarConf, int rideConf) {
        LOG.fine(decrypt('\0', 193, 428).intern(),
                startTimestamp, endTimestamp, location, cause, transportationType, inCarConf, rideConf);

        sessionWriter.recordState(inCarConf, rideConf, location, startTimestamp);
    }

    /**
     * Location is reset and then started in coarse mode, then the tracker gets activity type 4
     * with the given confidences. The last argument is startTimestamp times 1000000, so a start of
     * 5 becomes 5000000.
     */
    @Override
    public final void notifyStart(long startTimestamp, long endTimestamp,
                                              @Nullable Location location, @NonNull String cause,
                                              int transportationTye, int inCarConf, int rideConf) {
        LOG.fine(decrypt('\uf101', 196, 621).intern(),
                startTimestamp, endTimestamp, location, cause, transportationTye, inCarConf, rideConf);
        locationProvider.reset();
        locationProvider.start(LocationModes.getInstance().COARSE_MODE, true);
        ActivityStateTracker.TrackingResult result = resolver.handleEvent(
                4, startTimestamp, endTimestamp, cause,
                transportationTye, inCarConf, rideConf, startTimestamp * 1000000);
        handleResult(result, location);
    }

    /**
     * Location switches to tracking mode with false as the second argument instead of coarse mode.
     * The speed and accuracy values then go to handleSample under activity type 4.
     */
    @Override
    public final void notifyThreshold(long startTimestamp, long endTimestamp, @Nullable Location location, @NonNull String cause, int transitionType, int transportationType, int speed, float accuracy, float speedAccuracy, float bearingAcuuracy, float factor) {
        LOG.fine(decrypt('\0', 289, 817).intern(),
                startTimestamp, endTimestamp, location, cause, transitionType, accuracy, speedAccuracy, bearingAcuuracy, factor);

        locationProvider.reset();
        locationProvider.start(LocationModes.getInstance().TRACKING_MODE, false);
        ActivityStateTracker.TrackingResult result = resolver.handleSample(
                4, startTimestamp, endTimestamp, cause,
                transportationType, speed, accuracy, speedAccuracy, bearingAcuuracy, factor);
        handleResult(result, location);
    }

    /**
     * Reached for activities from the transition callback: records a sample at the start time and
     * reports the activity to durations without inserting it.
     */
    private void handleActivityStart(@NonNull Activity activityStarted, @Nullable Location location) {
        LOG.fine(decrypt('\0', 78, 1106).intern(), activityStarted.toString(), location != null ? location.toString() : "");
        sessionWriter.recordSample(activityStarted.getActivityType(), activityStarted.getStartTimestamp(), location);
        durations.report(activityStarted);
    }

    /**
     * The duration returned by insert is sent even when it is negative; the warning is logged only
     * after recordVisit has run.
     */
    private void handleActivityEnd(@NonNull Activity activityEnded, @Nullable Location location) {
        String loc = "";
        if (location != null) {
            loc = location.toString();
        }
        LOG.fine(decrypt('\0', 94, 1184).intern(), activityEnded.toString(), loc);
        long duration = durations.insert(activityEnded);
        sessionWriter.recordVisit(duration, activityEnded.getActivityType(), activityEnded.getStopTimestamp(), location);
        if (duration < 0) {
            LOG.warning(decrypt('\ub525', 27, 1278).intern() + activityEnded.toString());
        }
    }

    /**
     * Sends the activity's ride and in-car confidences with its start time, then reports it to
     * durations as handleActivityStart does.
     */
    private void handleActivityUpdate(@NonNull Activity activityUpdated, @Nullable Location location) {
        String loc = "";
        if (location != null) loc = location.toString();
        int rideConf = activityUpdated.getRideConfidence();
        int inCarConf = activityUpdated.getInCarConfidence();
        LOG.fine(decrypt('\0', 124, 1305).intern(), activityUpdated.toString(), loc, rideConf, inCarConf);
        sessionWriter.recordEvent(rideConf, inCarConf, location, activityUpdated.getStartTimestamp());
        durations.report(activityUpdated);
    }

    /**
     * Canceled activities return right after the log and are never inserted or sent. For other
     * activities, a positive duration triggers checkStats and then tripTracker.execute. A zero or
     * negative duration only adds a warning, after recordActivity has already run.
     */
    private void handleActivityFinish(@NonNull Activity activityFinished, @Nullable Location location) {
        String loc = "";
        if (location != null) loc = location.toString();
        LOG.fine(decrypt('\ud8f9', 92, 1429).intern(), activityFinished.toString(), loc);
        if (activityFinished.isCanceled()) return;
        long duration = durations.insert(activityFinished);
        sessionWriter.recordActivity(duration, activityFinished, location);
        if (duration > 0) {
            sessionStore.checkStats();
            tripTracker.execute();
        } else {
            LOG.warning(decrypt('\uf89f', 25, 1521).intern() + activityFinished.toString());
        }
    }

    /**
     * The ending activity is dispatched before the next one, so its finish or end handler runs
     * before its successor's update or start handler.
     */
    private void handleResult(@NonNull ActivityStateTracker.TrackingResult result, @Nullable Location location) {
        //Dispatch updates
        LOG.fine(decrypt('\uc738', 32, 1546).intern());
        dispatch(result.activity, result.sourceId, location, false);
        LOG.fine(decrypt('\ufe4c', 31, 1578).intern());
        dispatch(result.nextActivity, result.nextSourceId, location, true);
    }

    private void dispatch(@Nullable Activity activity, @Nullable String sourceId, @Nullable Location location, boolean isStart) {
        if (activity == null) {
            LOG.fine(decrypt('\u6257', 33, 1657).intern());
            return;
        }

        // equals is called on the source name, so a null sourceId fails both matches and reaches
        // the warning instead of throwing.
        if (detector.getName().equals(sourceId)) {
            if (isStart) {
                handleActivityUpdate(activity, location);
            } else {
                handleActivityFinish(activity, location);
            }
        } else if (dispatcher.getName().equals(sourceId)) {
            if (isStart) {
                handleActivityStart(activity, location);
            } else {
                handleActivityEnd(activity, location);
            }
        } else {
            LOG.warning(decrypt('\0', 48, 1609).intern());
        }
    }

    // Decodes a string from the shared character table.
    private static String decrypt(char key, int length, int offset) {
        // Each output char i is table[offset + i] XOR (i * stringKey) XOR key, narrowed to 16
        // bits; for example, with key '\0' and i = 0 the table char is copied unchanged.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            // The literal's bytes are read as chars, two bytes each in big-endian order, the
            // ByteBuffer default, and exactly 1690 chars are copied into the table.
            char[] chars = new char[1690];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1690);
            encodedStrings = chars;
            stringKey = -3959765581199937413L;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t) where the
        // compiler needs a throw.
        throw (T) thrown;
    }
}
