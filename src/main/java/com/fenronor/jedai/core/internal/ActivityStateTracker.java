/*
 * Keeps one SourceState per source id in sourceStates, restored from ActivityStorage when the
 * tracker is built, and turns incoming events and samples into ActivityRecord results. handleEvent
 * registers unknown sources, updates and saves the event's source, and when several sources exist
 * compares the top-ranked state before and after that save, closing the previous one into a record
 * when the top changes. handleSample closes the top-ranked state into a finished record with start
 * and end locations, an adjusted distance and a long-standing flag. It then removes that state and
 * carries the sample's end time into the next top-ranked one. findActiveState decides the ranking,
 * and this class puts no locking around the shared map.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityStateTracker {

    private static final JedAILogger logger = JedAILogger.getLogger(ActivityStateTracker.class);

    /**
     * Maps each source id to its tracked state; it is filled at construction and grown or shrunk
     * by handleEvent and handleSample, and its size decides whether findActiveState has to rank at
     * all.
     */
    private final Map<String, SourceState> sourceStates = new HashMap<>();

    private final SystemTime systemTime;
    private final LocationDao locationDao;
    private final TripDataProvider tripDataProvider;
    private final ActivityStorage activityStorage;
    private final LocationCache locationCache;

    @Inject
    public ActivityStateTracker(SystemTime systemTime,
                                TripDataProvider tripDataProvider,
                                LocationDao locationDao,
                                ActivityStorage activityStorage,
                                LocationCache locationCache) {
        this.systemTime = systemTime;
        this.tripDataProvider = tripDataProvider;
        this.locationDao = locationDao;
        this.activityStorage = activityStorage;
        this.locationCache = locationCache;

        // Runs in the constructor so every stored source is in the map before the first event
        // arrives.
        loadSources();
    }

    /**
     * Builds a SourceState for each id returned by loadSourceIds; an id already in the map is
     * replaced.
     */
    private void loadSources() {
        Set<String> sources = activityStorage.loadSourceIds();
        logger.info(decode(31, '\0', 0).intern(), TextUtils.join(decode(1, '\uab85', 31).intern(), sources));
        for (String sourceId : sources) {
            sourceStates.put(sourceId, new SourceState(activityStorage.dataPrefs, activityStorage.statePrefs, sourceId));
        }
    }

    /**
     * Returns all four fields null when the event is ignored or does not change the top-ranked
     * source. Otherwise activity is the closed record of the previous top source (null with a
     * single source), sourceId is that source's id, nextActivity is an open record for this event
     * and nextSourceId is the event's source. currentTimeMs comes from the caller, not from
     * systemTime.
     */
    @NonNull
    public final TrackingResult handleEvent(int activity,
                                     long activityTimestampMillis,
                                     long eventTimestampMillis,
                                     @NonNull String sourceId,
                                     int processingState,
                                     int speed,
                                     int accuracy,
                                     long currentTimeMs) {
        logger.fine(decode(150, '\u25d4', 32).intern(),
                activity,
                speed,
                accuracy,
                eventTimestampMillis,
                activityTimestampMillis,
                currentTimeMs);

        final long timezoneOffset = systemTime.getCurrentTimezoneOffset();
        // The current offset is added, not the offset at the event's time; e.g. 1,000,000 with an
        // offset of 3,600,000 gives 4,600,000.
        long activityTimestampLocalTimeMillis = activityTimestampMillis + timezoneOffset;

        SourceState sourceState = sourceStates.get(sourceId);
        // For a new source the stored id set is rewritten first so the source is reloaded on the
        // next construction; apply() writes asynchronously.
        if (sourceState == null) {
            Set<String> sources = activityStorage.loadSourceIds();
            sources.add(sourceId);
            activityStorage.sourcesPrefs.edit()
                    .putStringSet(ActivityStorage.decode(new int[]{}, 23).intern(), sources).apply();
            ActivityStorage.logger.fine(ActivityStorage.decode(new int[]{}, 52).intern(), sourceId,
                    TextUtils.join(ActivityStorage.decode(new int[]{}, 1).intern(), sources));
            sourceState = new SourceState(activityStorage.dataPrefs, activityStorage.statePrefs, sourceId);
            sourceStates.put(sourceId, sourceState);
        }

        // Even an ignored event updates the source's timestamps, so later shouldIgnore checks take
        // it into account.
        if (sourceState.shouldIgnore(activity, activityTimestampMillis, currentTimeMs)) {
            logger.fine(decode(73, '\0', 182).intern(), ActivityEvent.activityToString(activity), currentTimeMs);
            sourceState.update(activityTimestampMillis, currentTimeMs);
            return new TrackingResult(null, null, null, null);
        }

        // Taken before this source is saved, so the comparison below can see whether the save
        // changed which source ranks first.
        final SourceState activeState = findActiveState();

        //update source state with event
        sourceState.update(activityTimestampMillis, currentTimeMs);

        sourceState.save(processingState, activity, activityTimestampMillis, activityTimestampLocalTimeMillis,
                speed, accuracy, eventTimestampMillis);

        ActivityRecord record = null;
        String replaceSource = null;
        // With one source there is nothing to replace, and only the new open record is returned.
        if (sourceStates.size() > 1) {
            final SourceState newActiveState = findActiveState();
            logger.fine(decode(85, '\ub347', 255).intern(),
                    activeState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                    newActiveState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1));
            // Returns early unless the new top source ranks strictly higher, under the key
            // findActiveState sorts by, than the previous top. For example, the same source
            // staying on top compares equal and stops here, while the save above stays in place.
            if (newActiveState.prefs.getInt(SourceState.decode(15, 28, '\u36df').intern(), 0)
                    <= activeState.prefs.getInt(SourceState.decode(15, 28, '\u36df').intern(), 0)) {
                logger.fine(decode(57, '\u3b72', 340).intern());
                return new TrackingResult(null, null, null, null);
            }
            // Closes the previous top source: its stored start times become the record's start and
            // this event's times become its end.
            record = new ActivityRecord(0L,
                    activeState.prefs.getLong(SourceState.decode(66, 23, '\ua9cc').intern(), 0L),
                    activeState.prefs.getLong(SourceState.decode(89, 29, '\0').intern(), 0L),
                    activityTimestampMillis,
                    activityTimestampLocalTimeMillis,
                    activeState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                    activeState.prefs.getLong(SourceState.decode(188, 30, '\u9c94').intern(), 0L),
                    eventTimestampMillis,
                    activeState.prefs.getInt(SourceState.decode(118, 34, '\0').intern(), 0),
                    activeState.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0),
                    ActivityRecord.computeMode(activeState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                            activeState.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0)),
                    0, 0, 0, 0d,
                    false);
            // The previous source stays in the map and is re-saved with its own stored values but
            // this event's timestamps.
            replaceSource = activeState.sourceId;
            activeState.save(activeState.prefs.getInt(SourceState.decode(15, 28, '\u36df').intern(), 0),
                    activeState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                    activityTimestampMillis,
                    activityTimestampLocalTimeMillis,
                    activeState.prefs.getInt(SourceState.decode(118, 34, '\0').intern(), 0),
                    activeState.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0),
                    eventTimestampMillis);
        }
        // Open record for this event, with end times left at 0.
        ActivityRecord newTripRecord = new ActivityRecord(0L,
                activityTimestampMillis,
                activityTimestampLocalTimeMillis,
                0L,
                0L,
                activity,
                eventTimestampMillis,
                0L,
                speed,
                accuracy,
                ActivityRecord.computeMode(activity, accuracy),
                0, 0, 0,
                0d,
                false);
        return new TrackingResult(record, replaceSource, newTripRecord, sourceId);
    }

    /**
     * Returns an empty result when no source is tracked or the sample's activity differs from the
     * top source's. Otherwise it returns a completed record for the top source plus the next top
     * source, if any, as an open activity.
     */
    @NonNull
    public final TrackingResult handleSample(int activity,
                                      long timestamp,
                                      long eventTimestamp,
                                      @NonNull String source,
                                      int processingState,
                                      int numberOfSteps,
                                      float distance_km,
                                      float avgSpeed_kmh,
                                      float maxSpeed_kmh,
                                      float ascent_m) {
        logger.fine(decode(212, '\u1e36', 397).intern(),
                activity, eventTimestamp, timestamp, distance_km, avgSpeed_kmh, processingState, numberOfSteps);

        final SourceState firstActiveState = findActiveState();
        if (firstActiveState == null) {
            logger.fine(decode(49, '\0', 609).intern());
            return new TrackingResult(null, null, null, null);
        }
        int firstState = firstActiveState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1);
        // A mismatching sample discards the state of the sample's own source, which need not be
        // the top one, from memory and from storage.
        if (activity != firstState) {
            logger.fine(decode(92, '\0', 658).intern(), firstState, activity);
            SourceState sourceState = sourceStates.get(source);
            if (sourceState != null) {
                sourceStates.remove(sourceState.sourceId);
                activityStorage.remove(sourceState);
            }
            return new TrackingResult(null, null, null, null);
        }

        final long activityTimestamp = firstActiveState.prefs.getLong(SourceState.decode(188, 30, '\u9c94').intern(), 0L);
        long startTimeStamp = firstActiveState.prefs.getLong(SourceState.decode(66, 23, '\ua9cc').intern(), 0L);
        long startTimeStampLocalTime = firstActiveState.prefs.getLong(SourceState.decode(89, 29, '\0').intern(), 0L);

        // see if we have stored the location ...
        final LocationData cachedLocation = locationCache.store.find(startTimeStamp, timestamp);
        final Pair<Long, Location> startLocationPair = cachedLocation != null
                ? new Pair<>(cachedLocation.getLocation().getTime(), cachedLocation.getLocation()) : null;
        Location startLocation;
        if (startLocationPair != null) {
            startTimeStamp = startLocationPair.second.getTime();
            startTimeStampLocalTime = startTimeStamp + systemTime.getCurrentTimezoneOffset();
            startLocation = startLocationPair.second;
        } else  {
            startLocation = LocationDao.fetchLocation(
                    ((DatabaseHelper) locationDao.dbHelper).getReadableDatabaseSafe(), activityTimestamp);
        }

        final long eventTimeStampLocalTime = timestamp + systemTime.getCurrentTimezoneOffset();

        final Location endLocation = LocationDao.fetchLocation(
                ((DatabaseHelper) locationDao.dbHelper).getReadableDatabaseSafe(), eventTimestamp);
        // A missing location becomes coordinates 0, 0 instead of null.
        double startLat = (startLocation == null) ? 0d : startLocation.getLatitude();
        double startLng = (startLocation == null) ? 0d : startLocation.getLongitude();
        double endLat = (endLocation == null) ? 0d : endLocation.getLatitude();
        double endLng = (endLocation == null) ? 0d : endLocation.getLongitude();
        final Point start = new Point(startLat, startLng);
        final Point end = new Point(endLat, endLng);
        final double adjustDistance = tripDataProvider.distanceBetween(startTimeStamp, timestamp, start, end);
        boolean longStanding = false;
        // Only activity value 4 is checked, and the record is flagged when hasMovedAway reports no
        // displacement, including the case of no location rows.
        if (activity == 4 &&
                !hasMovedAway(startTimeStamp, timestamp, activityTimestamp, eventTimestamp,
                        start, end, distance_km, avgSpeed_kmh, maxSpeed_kmh, ascent_m)) {
            logger.info(decode(149, '\0', 750).intern(), activityTimestamp, eventTimestamp);
            longStanding = true;
        }

        ActivityRecord record = new ActivityRecord(0L,
                startTimeStamp,
                startTimeStampLocalTime,
                timestamp,
                eventTimeStampLocalTime,
                activity,
                activityTimestamp,
                eventTimestamp,
                processingState,
                numberOfSteps,
                ActivityRecord.computeMode(activity, firstActiveState.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0)),
                firstActiveState.prefs.getInt(SourceState.decode(218, 23, '\0').intern(), 0),
                0,
                0, adjustDistance, longStanding);
        // The top source is removed from memory and storage before ranking again, so
        // findActiveState now yields the next one.
        sourceStates.remove(firstActiveState.sourceId);
        activityStorage.remove(firstActiveState);
        SourceState secondActiveState = findActiveState();
        if (secondActiveState != null) {
            // the next active state continues from this sample
            secondActiveState.save(secondActiveState.prefs.getInt(SourceState.decode(15, 28, '\u36df').intern(), 0),
                    secondActiveState.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                    timestamp, eventTimeStampLocalTime,
                    secondActiveState.prefs.getInt(SourceState.decode(118, 34, '\0').intern(), 0),
                    secondActiveState.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0),
                    eventTimestamp);
        }
        // The returned sourceId is the sample's source argument, not firstActiveState.sourceId.
        return new TrackingResult(record, source,
                toActivity(secondActiveState), secondActiveState == null ? null : secondActiveState.sourceId);
    }

    /**
     * Returns null for an empty map and the sole entry for one source. With several, it sorts
     * RankedEntry snapshots with EventOrderComparator and takes the first. For example, ranks 2
     * and 1 select the rank-2 source, and equal ranks select the smaller stored timestamp.
     */
    @Nullable
    public final SourceState findActiveState() {
        if (sourceStates.isEmpty()) {
            return null;
        }

        if (sourceStates.size() == 1) {
            return sourceStates.get(sourceStates.keySet().toArray()[0]);
        }

        // highest processing state first, then the oldest event time
        List<RankedEntry> events = new ArrayList<>();
        for (Map.Entry<String, SourceState> entry : sourceStates.entrySet()) {
            events.add(
                    new RankedEntry(entry.getKey(),
                            entry.getValue().prefs.getInt(SourceState.decode(15, 28, '\u36df').intern(), 0),
                            entry.getValue().prefs.getLong(SourceState.decode(66, 23, '\ua9cc').intern(), 0L)));
        }
        Collections.sort(events, new EventOrderComparator());
        return sourceStates.get(events.get(0).sourceId);
    }

    /**
     * Subtracts both accuracy radii from the straight distance, and when the larger accuracy
     * exceeds accuracyThreshold also subtracts extension times it. For example, distance 100,
     * accuracies 10 and 30, threshold 20 and extension 2 give 100 - 10 - 30 - 60 = 0. That counts
     * as displaced only if speedThreshold is below 0.
     */
    private static boolean isDisplaced(Location location1, Location location2, float accuracyThreshold,
                                          float extension, float speedThreshold) {
        // handle gaps between samples by referring to accuracy
        double accurateDistance = location2.distanceTo(location1) -
                (location1 == null ? 0f : location1.getAccuracy()) - location2.getAccuracy();
        float accuracy = (location1 == null) ? 0f : location1.getAccuracy();
        accuracy = Math.max(accuracy, location2.getAccuracy());
        if (accuracy > accuracyThreshold) {
            accurateDistance -= extension * accuracy;
        }
        return accurateDistance > speedThreshold;
    }

    // true if any later location lies beyond the threshold from the first one
    private boolean hasMovedAway(long startTime, long endTime, long longStandingStartTime, long longStandingEndTime,
                                      @Nullable Point startLocation, @Nullable Point endLocation, float distanceKm,
                                      float avgSpeedKmh, float maxSpeedKmh, float ascent_m) {
        // Try-with-resources closes the cursor on every return; a null or empty cursor is logged
        // and treated as not moved.
        try (Cursor cursor = tripDataProvider.getLocations(startTime, endTime, startLocation, endLocation, distanceKm)) {
            if (cursor != null && cursor.moveToFirst()) {
                Location previousLocation = LocationDao.toLocation(cursor);
                while (cursor.moveToNext()) {
                    Location currentLocation = LocationDao.toLocation(cursor);
                    // The sample's max speed, ascent and average speed go in as accuracy
                    // threshold, extension and distance threshold, in that order.
                    if (isDisplaced(previousLocation, currentLocation, maxSpeedKmh, ascent_m, avgSpeedKmh)) {
                        return true;
                    }
                }
                return false;
            }
            logger.error(decode(82, '\uef18', 899).intern(), startTime, endTime, longStandingStartTime,
                    longStandingEndTime, distanceKm);
        }
        return false;
    }

    /**
     * Builds an open record from a source's stored start values with end times 0; a null state
     * gives null.
     */
    @Nullable
    public static Activity toActivity(@Nullable SourceState state) {
        return state == null ? null : new ActivityRecord(0L,
                state.prefs.getLong(SourceState.decode(66, 23, '\ua9cc').intern(), 0L),
                state.prefs.getLong(SourceState.decode(89, 29, '\0').intern(), 0L), 0L, 0L,
                state.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                state.prefs.getLong(SourceState.decode(188, 30, '\u9c94').intern(), 0L), 0L,
                state.prefs.getInt(SourceState.decode(118, 34, '\0').intern(), 0),
                state.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0),
                ActivityRecord.computeMode(state.prefs.getInt(SourceState.decode(43, 23, '\u1e44').intern(), 1),
                        state.prefs.getInt(SourceState.decode(152, 36, '\0').intern(), 0)),
                state.prefs.getInt(SourceState.decode(218, 23, '\0').intern(), 0),
                0, 0, 0d, false);
    }


    /**
     * A closed record to store with its source (activity, sourceId) and the record now open with
     * its source (nextActivity, nextSourceId); all four null means nothing changed.
     */
    static final class TrackingResult {
        public final Activity activity;
        public final String sourceId;
        public final Activity nextActivity;
        public final String nextSourceId;

        public TrackingResult(Activity activity, String sourceId, Activity nextActivity, String nextSourceId) {
            this.activity = activity;
            this.sourceId = sourceId;
            this.nextActivity = nextActivity;
            this.nextSourceId = nextSourceId;
        }
    }

    /**
     * Filled once by the static initializer and read only by decode.
     */
    private static char[] charTable;
    private static long xorKey;
    static {
        initCharTable();
    }
    /**
     * Each output char is the table char at offset + i, XORed with i times xorKey and with key.
     */
    private static String decode(int len, final char key, final int offset) {
        final char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (charTable[offset + i] ^ (i * xorKey) ^ key);
        }
        return new String(out);
    }
    /**
     * An encoding failure is rethrown unchecked, which fails class initialization.
     */
    static void initCharTable() {
        try {
            char[] chars = new char[981];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 981);
            charTable = chars;
            xorKey = -1945771940088004200L;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
