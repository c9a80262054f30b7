/*
 * Takes geofence transitions, activity and in-vehicle signals, and visit lifecycle callbacks, and
 * sends each one to every registered JedAIEventListener whose EventConfig subscribes to that kind
 * of event, building a typed event object for each. Subscriptions live in the shared
 * EventConfigHolder map keyed by listener: setListener and removeListener edit that map, while
 * reset and release attach this object to the EventDispatcher and detach it, which controls
 * whether visit callbacks arrive. Each dispatch path loops over the map, filters through a static
 * match helper that checks event-type bits, the activity mask, confidence thresholds and POI
 * filters, logs, then calls onEvent. Geofence events are handed to callbackExecutor; all other
 * events are delivered inside the loop on the calling thread. Log text comes from decodeString
 * over a static char table, which the static initializer fills before any decoding.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.activity.ActivityInVehicleEvent;
import com.fenronor.jedai.common.geofence.GeofenceEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.geofence.GeofenceVisit;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class GetRequest implements NetworkCall, EventDispatcher.Listener {

    /**
     * Packed character table read by decodeString. It is filled once by loadEncodedChars in the
     * static initializer.
     */
    private static char[] encodedChars;
    /**
     * Multiplier mixed into each decoded char according to its position. It is assigned together
     * with encodedChars.
     */
    private static long decodeKey;

    /**
     * Log gate bound to a tag and used by logInfo. Its isLoggable and tag decide whether INFO
     * lines reach android Log and under which tag.
     */
    @NonNull
    private static final KeyLock logHelper;
    @NonNull
    private static final JedAILogger logger;
    @NonNull private final EventDispatcher dispatcher;
    @NonNull private final MainThreadPoster callbackExecutor;
    /**
     * Shared subscription holder. Every dispatch method iterates store.eventConfigs, so an entry
     * added by setListener applies from the next incoming event.
     */
    @NonNull private final EventConfigHolder store;

    /**
     * Clock used only for the timestamp of completed-visit events.
     */
    @NonNull private final SystemTime time;

    static {
        // Must run first, because decodeString on the next line reads encodedChars and decodeKey.
        loadEncodedChars();
        String tag = decodeString('\0', 1233, 14).intern();
        // Creates the shared registry on first use if nothing else has set it, so lockFor below
        // always has an instance.
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        // logHelper is static and final, so it is bound once when the class is initialized and
        // shared by all instances.
        logHelper = KeyLockRegistry.instance.lockFor(tag);
        logger = JedAILogger.getLogger(GetRequest.class);
    }

    @SuppressWarnings("WeakerAccess")
    @Inject
    public GetRequest(@NonNull Response response,
                      @NonNull EventConfigHolder store,
                      @NonNull ActivityInVehicleEventFactory eventFactory,
                      @NonNull SystemTime time,
                      @NonNull EventDispatcher dispatcher,
                      @NonNull MainThreadPoster callbackExecutor) {
        // Only stores collaborators. Visit callbacks do not arrive until reset registers this
        // object with the dispatcher.
        this.store = store;
        this.time = time;
        this.dispatcher = dispatcher;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final void reset() {
        // Registers for onVisitStarted, onVisitEnded and onVisitCompleted. Pair each call with
        // release.
        dispatcher.addListener(this);
    }

    @Override
    public final void release() {
        dispatcher.removeListener(this);
    }

    @Override
    public final void setListener(@NonNull JedAIEventListener eventListener,
                                               @NonNull EventConfig eventConfig) {
        // Map.put replaces any earlier config for the same listener, so each listener has at most
        // one active config.
        store.eventConfigs.put(eventListener, eventConfig);
    }

    @Override
    public final void removeListener(@NonNull JedAIEventListener eventListener) {
        store.eventConfigs.remove(eventListener);
    }

    /*
    ******************
    *
    * GEOFENCE EVENTS
    *
    ******************
    */

    @Override
    public final void submit(@NonNull IReportFactory responseFactory,
                              @NonNull Location location,
                              @NonNull String dataBaseId,
                              boolean isEntry) {
        // Direction filter: entries need event bit 4 and exits need bit 8. Each matching
        // subscriber gets its own GeofenceEvent, and delivery is posted through callbackExecutor,
        // so onEvent runs from the poster rather than inside this loop.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig eventConfig = listener.getValue();
            final JedAIEventListener subscriber = listener.getKey();
            if (!matchesGeofence(isEntry, eventConfig)) { continue; }
            final GeofenceVisit visit = responseFactory.visit;
            logger.fine(decodeString('\ue107', 541, 141).intern(),
                    isEntry ? decodeString('\0', 682, 6).intern() : decodeString('\ucdd7', 688, 5).intern(),
                    location.getLatitude(), location.getLongitude(), visit.mEnterTimestamp, visit.mEnterTimestamp, dataBaseId, visit);
            Point point = new Point(location.getLatitude(), location.getLongitude());
            // On entry the event time is the enter timestamp and dwell is 0. On exit the time is
            // the exit timestamp and dwell is exit minus enter; for example, enter 1000 and exit
            // 61000 give a dwell of 60000.
            long enterDateTime = isEntry ? visit.mEnterTimestamp : visit.mExitTimestamp;
            long dwellDuration = isEntry ? 0L : responseFactory.visit.mExitTimestamp - responseFactory.visit.mEnterTimestamp;
            final GeofenceEvent geofenceEvent = new GeofenceEvent(enterDateTime, dataBaseId, point, visit.mGeofencePlace, responseFactory.metadata, isEntry, dwellDuration);
            // subscriber and geofenceEvent are final so the anonymous Runnable can capture them
            // for later execution.
            callbackExecutor.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onEvent(geofenceEvent);
                }
            }, false);
        }
    }

    /*
    *******************
    *
    * ACTIVITY EVENTS
    *
    *******************
    */

    @Override
    public final void recordEvent(int confidence,
                              int extraValue,
                              @Nullable Location location,
                              long timestamp) {
        // Delivered synchronously. A subscriber needs the 0x10 event bit, an activity mask that is
        // 0 or contains 4, and a minimal confidence no greater than the incoming confidence.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig eventConfig = listener.getValue();
            JedAIEventListener subscriber = listener.getKey();
            if (!matchesConfidence(eventConfig, confidence)) {
                continue;
            }
            logger.fine(decodeString('\u2e48', 693, 75).intern(), confidence, extraValue);
            // A positive extraValue gives transition 2 and anything else gives 1; for example, 3
            // gives 2, while 0 or -1 give 1. The raw extraValue is also passed to the factory.
            int transition = extraValue > 0 ? 2 : 1;
            subscriber.onEvent(ActivityInVehicleEventFactory.createEvent(location, timestamp, confidence, transition, extraValue));
            logInfo(decodeString('\0', 768, 67).intern(), confidence, extraValue);
        }
    }

    @Override
    public final void recordActivity(long timestamp,
                            @NonNull Activity activity,
                            @NonNull Location location) {
        // matchesInVehicle requires the 0x20 bit and activity type 4, with no confidence
        // threshold.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig config = listener.getValue();
            JedAIEventListener subscriber = listener.getKey();
            if (!matchesInVehicle(config)) { continue; }
            logger.fine(decodeString('\0', 835, 32).intern());
            // params
            long stopTimestamp = activity.getStopTimestamp();
            int rideConfidence = activity.getRideConfidence();
            int vehicleType = activity.getVehicleType();
            int inCarConfidence = activity.getInCarConfidence();
            int role = activity.getRole();
            // The start comes from the argument and the stop from the activity. 32L equals the
            // 0x20 bit that matchesInVehicle tested. The location is checked for null before a
            // Point is built.
            ActivityInVehicleEvent event =
                    new ActivityInVehicleEvent(timestamp, stopTimestamp,
                            location != null ? new Point(location.getLatitude(), location.getLongitude()) : null,
                            32L, rideConfidence, vehicleType, inCarConfidence, role);
            subscriber.onEvent(event);

            logInfo(decodeString('\0', 867, 26).intern());
        }
    }

    @Override
    public final void recordState(int confidence,
                                               int extraValue,
                                               @Nullable Location location,
                                               long timestamp) {
        // Works like recordEvent but filters with matchesVehicleConfidence. The factory always
        // receives transition 1 and extraValue 0, while the log line still gets the caller's
        // extraValue.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig config = listener.getValue();
            JedAIEventListener subscriber = listener.getKey();
            if (!matchesVehicleConfidence(config, confidence)) { continue; }
            logger.fine(decodeString('\ueacd', 893, 80).intern(), confidence);
            subscriber.onEvent(ActivityInVehicleEventFactory.createEvent(location, timestamp, confidence, 1, 0));
            logInfo(decodeString('\0', 768, 67).intern(), confidence, extraValue);
        }
    }

    @Override
    public final void recordSample(int activityType, long timestamp, @Nullable Location location) {
        // Enter-style activity sample, gated by the 0x10 bit and the activity mask.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig eventConfig = listener.getValue();
            JedAIEventListener subscriber = listener.getKey();
            if (!matchesActivity(eventConfig, activityType, true)) { continue; }
            // Confidence is fixed at 1 for every sample. The event's start is 0, its stop is
            // timestamp, and its type is 16L (0x10).
            int eventData_index = 1;
            logger.fine(decodeString('\ude06', 973, 66).intern(), activityType, eventData_index);
            Point point = location != null ? new Point(location.getLatitude(), location.getLongitude()) : null;
            ActivityEvent activityEvent = new ActivityEvent(0, timestamp, point, 16L, /*confidence*/eventData_index, activityType);
            subscriber.onEvent(activityEvent);
            logInfo(decodeString('\0', 1039, 64).intern(), activityEvent.getActivityType(), activityEvent.getConfidence());
        }
    }

    @Override
    public final void recordVisit(long startTimestamp,
                              int activityType,
                              long stopTimestamp,
                              @Nullable Location location) {
        // Exit-style activity, gated by the 0x20 bit. It is sent with confidence 0 and type 32L,
        // spanning startTimestamp to stopTimestamp.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig config = listener.getValue();
            JedAIEventListener subscriber = listener.getKey();
            if (!matchesActivity(config, activityType, false)) { continue; }
            logger.fine(decodeString('\u5317', 1103, 66).intern(), activityType, 0);
            Point geopoint = location != null ? new Point(location.getLatitude(), location.getLongitude()) : null;
            ActivityEvent activityEvent = new ActivityEvent(startTimestamp, stopTimestamp, geopoint, 32L,
                    0, activityType);
            subscriber.onEvent(activityEvent);
            logInfo(decodeString('\u8a0a', 1169, 64).intern(), activityEvent.getActivityType(), activityEvent.getConfidence());
        }
    }

    /*
     * HELPERS
     */
    @SuppressWarnings("SameParameterValue")
    private static boolean matchesActivity(@NonNull EventConfig subscribedTypes,
                                           int eventType, boolean isEnter) {
        // enter events need the 0x10 subscription, exit events the 0x20 subscription
        if (isEnter && (subscribedTypes.getEventTypes() & 0x10L) == 0) {
            return false;
        }
        if (!isEnter && (subscribedTypes.getEventTypes() & 0x20L) == 0) {
            return false;
        }
        // check if has activity subscription
        if (subscribedTypes.getActivityTypes() != 0) {
            // subscription is not any
            if ((subscribedTypes.getActivityTypes() & eventType) == 0) { return false; }
        }
        // Example: an activity mask of 0b0110 passes eventType 4 but rejects eventType 1; a mask
        // of 0 accepts any type.
        return true;
    }

    @SuppressWarnings("SameParameterValue")
    private static boolean matchesConfidence(@NonNull EventConfig eventConfig,
                                             int confidence) {
        // Requires an enter-style subscription to activity type 4, and then a confidence at least
        // the configured minimum; for example, a minimum of 2 accepts 2 and 3 and rejects 1.
        if (!matchesActivity(eventConfig, 4, true)) {
            return false;
        }
        int enterConfidenceValue = eventConfig.getMinimalActivityConfidence();
        if (enterConfidenceValue > confidence) { return false; }
        return true;
    }

    private static boolean matchesInVehicle(@NonNull EventConfig eventConfig) {
        return matchesActivity(eventConfig, 4, false);
    }

    private static boolean matchesVehicleConfidence(@NonNull EventConfig eventConfig,
                                                    int confidence) {
        if (!matchesActivity(eventConfig, 4, true)) {
            return false;
        }
        // Subscribers whose minimum is 1 or lower never receive confidence 2 here. For example,
        // minimum 1 passes confidence 1 or 3 but fails 2, while minimum 2 passes confidence 2.
        int maxActivityConfidence = 1;
        if (eventConfig.getMinimalActivityConfidence() <= maxActivityConfidence && confidence == 2) {
            return false;
        }
        if (eventConfig.getMinimalActivityConfidence() > confidence) { return false; }
        return true;
    }

    private static boolean matchesGeofence(boolean isEntry,
                                           @NonNull EventConfig eventConfig) {
        // && binds tighter than ||, so this reads as (entry and bit 4 missing) or (exit and bit 8
        // missing).
        if (isEntry && (eventConfig.getEventTypes() & 4L) == 0 ||
            !isEntry && (eventConfig.getEventTypes() & 8L) == 0) {
            return false;
        }
        return true;
    }

    private static boolean matchesVisit(long visitType, @Nullable Poi visitPlace, @NonNull EventConfig eventConfig) {
        // Each visit kind needs its own bit: 1 for start, 2 for end and 0x200 for completed. Any
        // other visitType skips the bit checks and is filtered by POI alone.
        if (visitType == 1L) {
            if ((eventConfig.getEventTypes() & 1L) == 0) {
                return false;
            }
        }
        if (visitType == 2L) {
            if ((eventConfig.getEventTypes() & 2L) == 0) {
                return false;
            }
        }
        if (visitType == 512L) {
            if ((eventConfig.getEventTypes() & 0x200L) == 0) {
                return false;
            }
        }
        // the visit event type is subscribed; filter by the subscribed place names and types
        return matchesPoi(visitPlace, eventConfig);
    }

    private static boolean matchesPoi(@Nullable Poi place, @NonNull EventConfig eventConfig) {
        // A null filter means no restriction. A non-null filter needs a place whose name, or raw
        // type, it contains, so a null place fails either filter and an empty filter rejects every
        // place.
        if (eventConfig.getPoiNames() != null) {
            if (place == null) { return false; }
            if (!eventConfig.getPoiNames().contains(place.getName())) { return false; }
        }
        if (eventConfig.getPoiTypes() != null) {
            if (place == null) { return false; }
            if (!eventConfig.getPoiTypes().contains(place.getRawType())) { return false; }
        }
        return true;
    }

    private static void logInfo(String format, Object... args) {
        // Formatting happens only when INFO is enabled. Locale.ENGLISH keeps number formatting the
        // same on every device locale.
        if (logHelper.isLoggable(JedAILogLevel.INFO)) {
            Log.println(Log.INFO, logHelper.tag, String.format(Locale.ENGLISH, format, args));
        }
    }

    @Override
    public final void onVisitStarted(@NotNull Visit geofenceVisit) {
        // The codes 1, 2 and 512 are the values matchesVisit maps onto event-type bits.
        dispatchVisit(geofenceVisit, 1L);
    }

    @Override
    public final void onVisitEnded(@NotNull Visit geofenceVisit) {
        dispatchVisit(geofenceVisit, 2L);
    }

    @Override
    public final void onVisitCompleted(@NotNull Visit geofenceVisit, @NotNull EventDispatcher.Callback callback) {
        // Completed visits use type 512 (0x200).
        dispatchVisit(geofenceVisit, 512L);
    }

    private void dispatchVisit(@NonNull Visit geofenceVisit, long visitType) {
        // Runs synchronously on whatever thread invokes the visit callback. For each matching
        // subscriber it logs, with place details when a POI exists, and sends one VisitEvent whose
        // timestamp depends on the kind.
        for (Map.Entry<JedAIEventListener, EventConfig> listener : store.eventConfigs.entrySet()) {
            EventConfig eventConfig = listener.getValue();
            final JedAIEventListener subscriber = listener.getKey();
            if (!matchesVisit(visitType, geofenceVisit.getPoiModel(), eventConfig)) { continue; }

            // This is the same POI that matchesVisit filtered on. It can be null only for
            // subscribers with no POI name or type filter.
            Poi place = geofenceVisit.getPoiModel();

            if (visitType == 1L) {
                // enter visit event
                logger.fine(decodeString('\u1fb4', 0, 111).intern(),   geofenceVisit.getLatitude(), geofenceVisit.getLongitude(), geofenceVisit.getEnterDateTime(),  geofenceVisit.getPoiModel(), subscriber);
                if (place != null) {
                    logInfo(decodeString('\u85c6', 111, 54).intern(),
                            place.getName(), place.getRawType(), geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                } else {
                    logInfo(decodeString('\0', 165, 52).intern(),
                            geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                }

                // Start events are stamped with the visit's enter time.
                subscriber.onEvent(new VisitEvent(
                        geofenceVisit.getId(),
                        geofenceVisit.getEnterDateTime(),
                        new Point(geofenceVisit.getLatitude(), geofenceVisit.getLongitude()),
                        geofenceVisit.getPoiModel(), visitType));
            } else if (visitType == 2L) {
                // exit visit event
                logger.fine(decodeString('\0', 217, 110).intern(),   geofenceVisit.getLatitude(), geofenceVisit.getLongitude(), geofenceVisit.getEnterDateTime(),  geofenceVisit.getPoiModel(), subscriber);
                if (place != null) {
                    logInfo(decodeString('\u95ad', 327, 52).intern(),
                            place.getName(), place.getRawType(), geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                } else {
                    logInfo(decodeString('\ua0e4', 379, 50).intern(),
                            geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                }
                // End events are stamped with the visit's exit time.
                subscriber.onEvent(new VisitEvent(
                        geofenceVisit.getId(),
                        geofenceVisit.getExitDateTime(),
                        new Point(geofenceVisit.getLatitude(), geofenceVisit.getLongitude()),
                        geofenceVisit.getPoiModel(),
                        visitType));
            } else if (visitType == 512L) {
                // Completed events reuse the end-event log formats.
                logger.fine(decodeString('\0', 429, 112).intern(),   geofenceVisit.getLatitude(), geofenceVisit.getLongitude(), geofenceVisit.getEnterDateTime(),  geofenceVisit.getPoiModel(), subscriber);
                if (place != null) {
                    logInfo(decodeString('\u95ad', 327, 52).intern(),
                            place.getName(), place.getRawType(), geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                } else {
                    logInfo(decodeString('\ua0e4', 379, 50).intern(),
                            geofenceVisit.getLatitude(), geofenceVisit.getLongitude());
                }
                // Completed events are stamped with the current time from SystemTime instead of
                // the visit's own enter or exit time.
                subscriber.onEvent(new VisitEvent(
                        geofenceVisit.getId(),
                        time.currentTimeMillis(),
                        new Point(geofenceVisit.getLatitude(), geofenceVisit.getLongitude()),
                        geofenceVisit.getPoiModel(),
                        visitType));
            }
        }
    }

    // Decodes a string stored in the packed character table.
    private static String decodeString(char key, int offset, int length) {
        // offset + length must stay within the table's 1247 entries, or the array read fails.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The char is widened to long and XORed with the 64-bit product i * decodeKey and with
            // key, and the casts keep only the low 16 bits.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    static void loadEncodedChars() {
        // ByteBuffer.asCharBuffer reads two bytes per char in big-endian order by default. The
        // table and decodeKey are both set here, so this must run before any decodeString call.
        char[] chars = new char[1247];
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1247);
        encodedChars = chars;
        // This fixed key is paired with the table, so changing either one changes every decoded
        // string.
        decodeKey = -1412920570232556274L;
    }
}
