package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * {@link TrackingTimeline} is the base of the timeline states. Every state works on the shared
 * {@link TripLocationTracker} and creates the following state through {@link #newTimeline(int, boolean)}.
 */
public abstract class TrackingTimeline {

    protected TripLocationTracker session;
    protected TimelineRegistry geofence;

    /**
     * Returns the id of the state at hand (0 to 2), which the session saves.
     */
    public abstract int stepCount();

    /**
     * Advances the state machine to the next state.
     *
     * @return The new state after the advancement is completed.
     */
    public abstract TrackingTimeline advance();

    /**
     * Returns a new instance of the given state.
     *
     * @param state     The target {@link TrackingTimeline} state
     * @param isToggled The value to toggle a specific state flag
     * @return A new instance of the given {@link TrackingTimeline} state
     */
    protected abstract TrackingTimeline newTimeline(int state, boolean isToggled);

    /**
     * Weight to be given to movement detection for the given mode.
     *
     * @return The weight of the movement detection
     * @throws IllegalStateException for an unknown mode
     */
    protected final float weightFor(@NonNull String mode) {
        if (mode.equals(FixWindow.decode(new int[]{}, 7).intern())) {
            return 3F;
        }
        if (mode.equals(FixWindow.decode(new int[]{}, 5).intern())) {
            return 7F;
        }
        if (mode.equals(FixWindow.decode(new int[]{}, 3).intern())) {
            return 7F;
        }
        throw new IllegalStateException(FixWindow.decode(new int[]{}, 29).intern());
    }

    /**
     * A wrapper access over {@link Thresholds#isReady()}.
     */
    protected final boolean isReady() {
        return session.tripState.isReady();
    }

    /**
     * A wrapper access over {@link Thresholds#hasFix()}.
     */
    protected final boolean hasFix() {
        return session.tripState.hasFix();
    }

    /**
     * A wrapper access to {@link Thresholds#hasLastFix()}.
     */
    protected final boolean hasLastFix() {
        return session.tripState.hasLastFix();
    }

    /**
     * A wrapper access over {@link Thresholds#isActive()}.
     */
    protected final boolean isActive() {
        return session.tripState.isActive();
    }

    /**
     * A wrapper access over {@link Thresholds#ratio}.
     */
    protected final float getRatio() {
        return session.tripState.ratio;
    }

    /**
     * A wrapper access over {@link Thresholds#score}.
     */
    protected final float getScore() {
        return session.tripState.score;
    }

    /**
     * A wrapper access over {@link Thresholds#weight}.
     */
    protected final float getWeight() {
        return session.tripState.weight;
    }

    /**
     * Logs the given message and moves to state 2, clearing the trip state's pending transition.
     *
     * @return The new state.
     */
    protected final TrackingTimeline transition(String message) {
        LOGGER.fine(message + decrypt("", (byte) 50, 44).intern());
        TrackingTimeline timeline = newTimeline(2, true);
        session.tripState.transitionPending = false;
        return timeline;
    }

    /**
     * A wrapper access over {@link Thresholds#level}.
     */
    protected final float getLevel() {
        return session.tripState.level;
    }

    /**
     * A wrapper access over {@link PersistedState#lastFixTime}.
     *
     * @return timestamp of the last fix.
     */
    protected final long getTimestamp() {
        return session.settings.lastFixTime;
    }

    /**
     * Raises {@link PersistedState#flagged}.
     */
    protected final void setFlag() {
        session.settings.flagged = true;
    }

    /**
     * Calls into {@link PersistedState#hasMovement()}.
     */
    final protected boolean hasMovement() {
        return session.settings.hasMovement();
    }

    /**
     * Calls into {@link TripLocationTracker#isEnabled()}.
     */
    protected final boolean isTracking() {
        return session.isEnabled();
    }

    /**
     * Update the rate based on the metrics of the fix state and the trip state.
     */
    public final int computeRate(boolean refresh) {
        PersistedState fixState = session.settings;
        Thresholds tripState = session.tripState;
        boolean validRate = false;
        if (fixState.stepCount != -1 &&
                tripState.lastStepCount != 0 &&
                tripState.lastStepCount != -1) {
            validRate = true;
        }
        int rate = 0;
        if (validRate) {
            rate = fixState.stepCount - tripState.lastStepCount;
        }
        long now = fixState.lastUpdateTime;
        long lastOptimum = fixState.lastOptimizeTime;
        LOGGER.fine(decrypt("", (byte) 65, 159).intern(),
                fixState.stepCount,
                tripState.lastStepCount,
                validRate,
                now,
                lastOptimum);

        if (refresh) {
            long sinceLastRefresh = now - lastOptimum;
            // scale the rate to one minute once at least two minutes have passed
            if (sinceLastRefresh >= 120000L) {
                rate = (int) (rate * (60000.0F / sinceLastRefresh));
            }
        }

        fixState.lastOptimizeTime = now = session.clock.currentTimeMillis();
        tripState.lastStepCount = fixState.stepCount;


        session.saveState(stepCount());

        return rate;
    }

    protected final void setLastTime(long time) {
        session.settings.lastTime = time;
    }

    /**
     * Records the current fix when it qualifies and reports whether the update is accepted.
     */
    final protected boolean update(long timestamp) {
        Pair<Long, Location> current = session.findLatestLocation();
        if (hasFix()) {
            record(current);
        } else if (current == null) {
            LOGGER.error(decrypt("", (byte) 122, 21).intern());
        } else {
            Location lastFix = session.settings.lastLocation;
            Location currentFix = current.second;
            if (lastFix != null && currentFix != null) {
                boolean spatialDelta;
                spatialDelta = (lastFix.distanceTo(currentFix) - lastFix.getAccuracy() - currentFix.getAccuracy()) > 500.0F;
                if (spatialDelta) {
                    record(session.findLatestLocation());
                }
            } else if (lastFix == null) {
                record(session.findLatestLocation());
            }
        }

        return accept(timestamp);
    }

    private boolean accept(long currentTime) {
        VehicleRateConfig fixWindow = session.rateConfig;
        if (!isFresh(currentTime, fixWindow)) {
            return true;
        }
        return !isStale(currentTime, session.settings, fixWindow);
    }

    private boolean isFresh(long currentTime, VehicleRateConfig fixWindow) {
        Pair<Long, Location> current = session.findLatestLocation();
        return current == null || current.second == null || (currentTime - current.second.getTime()) < 1500000L;
    }

    private static boolean isStale(long currentTime, PersistedState fixState, VehicleRateConfig fixWindow) {
        return (currentTime - fixState.lastFixTime) > 1500000L;
    }

    /**
     * Commits the current state: clears the counters of the fix and trip states and stores the
     * committed location.
     *
     * @param success true to consider the latest fix of the session's fix source.
     */
    protected final void commit(boolean success) {
        final Thresholds tripState = session.tripState;
        final PersistedState fixState = session.settings;

        final long here = fixState.anchorTime;

        Pair<Long, Location> fallback = success ? session.locationSource.getLocation() : null;
        long time;
        if (fallback != null && isBetterAccuracy(fallback)) {
            time = fallback.second.getTime();
        } else {
            fallback = new Pair<>(fixState.lastLocationId, fixState.lastLocation);
            time = fixState.lastFixTime;
        }

        LocationData curr = session.locationDao.find(here, time);
        Pair<Long, Location> committed;
        if (curr != null) {
            committed = new Pair<>(curr.getId(), curr.getLocation());
        } else {
            committed = null;
        }

        if (committed == null) {
            committed = fallback;
        }

        tripState.level = 0.0f;
        tripState.lastStepCount = 0;

        fixState.lastOptimizeTime = 0L;
        fixState.stepCount = -1;
        fixState.lastUpdateTime = 0L;
        fixState.flagged = false;

        fixState.referenceTime = 0L;
        fixState.anchorLocationId = 0L;
        fixState.anchorLocation = null;

        fixState.anchorTime = 0L;
        fixState.committedTime = committed.second == null ? 0L : committed.second.getTime();
        fixState.committedLocationId = committed.first;
        fixState.committedLocation = committed.second;

        session.enabled = true;
        session.saveState(stepCount());
    }

    /**
     * Records the latest fix, updates the levels and reports the step count to the session.
     */
    protected final void refresh() {
        Pair<Long, Location> lastFix = session.findLatestLocation();

        record(lastFix);
        initIfNeeded();
        session.saveState(stepCount());
    }

    /**
     * Clears the committed and counting state and picks a new anchor location.
     */
    protected final void reset() {
        record(session.findLatestLocation());

        PersistedState fixState = session.settings;

        fixState.committedTime = 0L;
        fixState.committedLocation = null;
        fixState.committedLocationId = 0L;

        session.tripState.lastStepCount = 0;

        fixState.lastOptimizeTime = 0L;
        fixState.stepCount = -1;
        fixState.lastUpdateTime = 0L;
        fixState.flagged = false;

        Pair<Long, Location> lastFix = session.findLatestLocation();
        long referenceTime = session.settings.referenceTime;
        LocationFixHolder fixPair;
        Pair<Long, Location> firstFix = null, secondFix = null;
        // stored fixes are only looked up within two hours of the reference time
        if ((session.clock.currentTimeMillis() - referenceTime) < 7200000L) {
            firstFix = session.locationDao.getLatestLocation(referenceTime, true);
            secondFix = session.locationDao.getLatestLocation(referenceTime, false);
        }
        fixPair = new LocationFixHolder(firstFix, secondFix);
        Pair<Long, Location> fixedLocation = fixPair.fix;
        Pair<Long, Location> alternativeFix = fixPair.lastFix;

        if (isReady()) {
            seed(fixState, lastFix);
        } else if (fixedLocation != null) {
            if (alternativeFix != null) {
                float distance = fixedLocation.second.distanceTo(alternativeFix.second);

                if ((fixState.radius * 0.7F) < distance / 2.0F) {
                    fixedLocation = alternativeFix;
                }
            }

            fixState.anchorLocation = fixedLocation.second;
            fixState.anchorLocationId = fixedLocation.first;
            long lastFixTime = session.findTransitionTime(fixedLocation.second, 70.0);

            if (lastFixTime == -1) {
                fixState.anchorTime = session.clock.currentTimeMillis();
            } else {
                fixState.anchorTime = lastFixTime;
            }
        } else {
            seed(fixState, lastFix);
        }

        initIfNeeded();
        session.saveState(stepCount());
    }

    private void seed(PersistedState fixState, Pair<Long, Location> lastFix) {
        fixState.anchorTime = session.clock.currentTimeMillis();
        if (lastFix == null) {
            return;
        }

        fixState.anchorLocationId = lastFix.first;
        fixState.anchorLocation = lastFix.second;
    }

    private void initIfNeeded() {
        PersistedState fixState = session.settings;
        if (hasFix()) {
            fixState.powerLevel = 2;
            fixState.trackingLevel = 2;
        } else {
            fixState.powerLevel = 1;
            fixState.trackingLevel = 0;
            int state0 = (session.tripState.level > 0.9f) ? 2 : 1,
                    state1 = (hasLastFix()) ? ((session.tripState.level > 0.65f) ? 2 : 1) : 1;
            int state = (state0 > state1) ? state0 : state1;
            if (state > fixState.powerLevel) {
                fixState.powerLevel = state;
            }
        }
    }

    private void record(@Nullable Pair<Long, Location> lastFix) {
        if (lastFix == null) {
            return;
        }

        if (lastFix.second != null) {
            session.settings.lastLocation = lastFix.second;
            session.settings.lastLocationId = lastFix.first;
            session.settings.lastFixTime = session.clock.currentTimeMillis();
        }
    }

    protected final void finish() {
        record(session.findLatestLocation());
    }

    private boolean isBetterAccuracy(@NonNull Pair<Long, Location> currentFix) {
        Location lastFix = session.settings.lastLocation;
        float currentAccuracy = currentFix.second.getAccuracy();
        float lastAccuracy = lastFix == null ? Float.MAX_VALUE : lastFix.getAccuracy();

        if (currentAccuracy <= 150.0F) {
            return true;
        }

        if (currentAccuracy <= lastAccuracy) {
            return true;
        }

        return (currentAccuracy - lastAccuracy) <= 75.0F;
    }

    protected static final JedAILogger LOGGER;
    private static char[] keyChars;
    private static char keyChar;

    private static String decrypt(String encrypted, byte cipherConstant, int length) {
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        char[] cipherChars = keyChars;
        char cipherChar = keyChar;
        char[] decrypted = new char[length];
        int remaining = length;
        // an odd trailing character is only shifted
        if (remaining % 2 != 0) {
            remaining--;
            decrypted[remaining] = (char) (encryptedChars[remaining] - cipherConstant);
        }
        if (remaining > 1) {
            for (int index = 0; index < remaining; index += 2) {
                char first = encryptedChars[index];
                char second = encryptedChars[index + 1];
                if (first == second) {
                    decrypted[index] = (char) (first - cipherConstant);
                    decrypted[index + 1] = (char) (second - cipherConstant);
                } else {
                    int row1 = IntMath.rowOf(first, cipherChar);
                    int column1 = IntMath.columnOf(first, cipherChar);
                    int row2 = IntMath.rowOf(second, cipherChar);
                    int column2 = IntMath.columnOf(second, cipherChar);
                    if (column1 == column2) {
                        int shiftedRow1 = IntMath.shift(row1, cipherChar);
                        int shiftedRow2 = IntMath.shift(row2, cipherChar);
                        decrypted[index] = cipherChars[IntMath.indexAt(shiftedRow1, column1, cipherChar)];
                        decrypted[index + 1] = cipherChars[IntMath.indexAt(shiftedRow2, column2, cipherChar)];
                    } else if (row1 == row2) {
                        int shiftedColumn1 = IntMath.shift(column1, cipherChar);
                        int shiftedColumn2 = IntMath.shift(column2, cipherChar);
                        decrypted[index] = cipherChars[IntMath.indexAt(row1, shiftedColumn1, cipherChar)];
                        decrypted[index + 1] = cipherChars[IntMath.indexAt(row2, shiftedColumn2, cipherChar)];
                    } else {
                        decrypted[index] = cipherChars[IntMath.indexAt(row1, column2, cipherChar)];
                        decrypted[index + 1] = cipherChars[IntMath.indexAt(row2, column1, cipherChar)];
                    }
                }
            }
        }
        return new String(decrypted);
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyChar = '\u0007';
    }

    static {
        initKeys();
        LOGGER = JedAILogger.getLogger(TrackingTimeline.class);
    }
}
