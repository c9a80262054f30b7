/*
 * Exposes the location and activity engine through one process-wide object. A setup overload
 * records the application context and hands a configuration to JedAIApiWrapperThreadSafe; after
 * that, getInstance returns a lazily created JedAI, and before it getInstance returns null. Every
 * public instance method first runs initIfNeeded, which throws IllegalStateException when no
 * context has been recorded and otherwise fetches and caches the wrapper's instance. The method
 * then forwards its arguments to that delegate and returns the delegate's result unchanged. The
 * static key and notification methods call the wrapper directly, and unscramble rebuilds the
 * string constants this class passes on.
 */
package com.fenronor.jedai.core.api;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;
import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.common.timeline.JedAITimeline;
import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that gives access to the engine instance.
 *
 * Usage:
 * <ul>
 * <li>Initialize JedAI with {@linkplain #setup(Context, String) default} or {@linkplain #setup(Context, com.fenronor.jedai.common.config.JedAISDKConfig) configuration}</li>
 * <li>Run {@link #start()}</li>
 * </ul>
 *
 * Initial setup sample:
 * <pre>
 * {@code
 *
 *      public void onCreate() {
 *          super.onCreate();
 *          JedAI.setup(this);
 *      }
 * }
 * </pre>
 *
 * Start sdk sample:
 * <pre>
 * {@code
 *
 *     JedAI.getInstance().start();
 * }
 * </pre>
 */
public class JedAI implements JedAIApi {
    /**
     * Public string constant for callers; its value is the same text as its own name.
     */
    public static final String NO_CONFIG_URL = "NO_CONFIG_URL";
    /**
     * Created by getInstance under the class lock once a context exists. No code here sets it back
     * to null, so later calls get the same object.
     */
    private static JedAI sInstance;
    /**
     * The application context recorded by the setup overloads. While it is null, getInstance
     * returns null and validate throws, so every instance method is gated on it.
     */
    private static Context sAppContext;
    /**
     * Delegate cached by initIfNeeded from JedAIApiWrapperThreadSafe.getInstance on first use. All
     * public instance methods forward to this object rather than to the wrapper class.
     */
    private JedAIApi mJedAIApi;
    /**
     * Added to tableIndex inside unscramble to find the entry where reading of byteTable or
     * shortTable begins.
     */
    private static int keyOffset;
    /**
     * Added to lengthSeed in unscramble to give the output length. It is also added to a table
     * entry when the length is read from a table.
     */
    private static int keyBase;
    /**
     * Added to firstChar in unscramble to give the first character of the output.
     */
    private static int keySalt;
    /**
     * Table that unscramble reads while it is non-null; it takes precedence over shortTable.
     */
    private static byte[] byteTable;
    /**
     * Alternative table that unscramble reads only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Shared with stateIndex by nearly every method. Each method sets one of the two to the other
     * plus a constant, reduced modulo 128. Both start non-negative and the constants are below
     * 128, so the sum cannot overflow and both stay in 0 to 127. For example, from the starting
     * values a first getInstance computes 0 + 21 and stores 21 in stateIndex.
     */
    private static int stateCounter = 0;
    /**
     * Starts at 1. Like stateCounter, it is overwritten on most calls with a value in 0 to 127,
     * and the parity of each new value picks which branch a method runs.
     */
    private static int stateIndex = 1;

    static {
        // Assigned once, when the class is first loaded, so these values are in place before any
        // setup or validate call reaches unscramble.
        keyBase = 111;
        byteTable = new byte[]{};
        keySalt = 1299102705;
        keyOffset = -1687936409;
    }

    /**
     * Synchronized on the class, so concurrent first callers cannot create two JedAI objects.
     * Returns null until a setup overload has stored a context. After that it creates the instance
     * on the first call and returns the same one afterwards. Callers must run setup first, usually
     * from Application.onCreate, or check for null.
     */
    @Nullable
    public static synchronized JedAI getInstance() {
        int step = stateCounter + 21;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            Context context = sAppContext;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (context == null) {
                return null;
            }
        } else if (sAppContext == null) {
            return null;
        }
        // The instance is created only after the context check has passed, so no JedAI exists
        // before setup.
        if (sInstance == null) {
            sInstance = new JedAI();
        }
        JedAI instance = sInstance;
        int nextStep = stateCounter + 79;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return instance;
        }
        try {
            int length = ((Object[]) null).length;
            return instance;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Uses an interned configuration string produced by unscramble; the parity of the updated
     * counter picks one of two argument sets. It then takes the same path as the String overload,
     * so the context is stored and the wrapper is set up.
     */
    public static void setup(Context context) {
        int step = stateIndex + 67;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            setup(context, unscramble((short) 26, -68, (byte) 0, 1687936409, -1299102601).intern());
        } else {
            setup(context, unscramble((short) 19, 11, (byte) 0, 1687936409, -1299102601).intern());
        }
    }

    /**
     * Records the application context and gives the same context and the config string to
     * JedAIApiWrapperThreadSafe. A repeated call overwrites the stored context but does not clear
     * the delegate already cached in mJedAIApi.
     */
    public static void setup(Context context, String config) {
        int step = stateIndex + 73;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        // The assignment inside the argument list stores the context before the wrapper's setup
        // runs, so getInstance stops returning null even if that call throws.
        // getApplicationContext keeps a process-lived context in the static field, not the
        // caller's Activity or Service. A null context fails here with NullPointerException before
        // anything is stored.
        JedAIApiWrapperThreadSafe.setup(sAppContext = context.getApplicationContext(), config);
        int nextStep = stateIndex + 31;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Same flow as the String overload, but it passes a structured JedAISDKConfig. Both branches
     * store the application context and make the identical wrapper setup call.
     */
    public static void setup(Context context, JedAISDKConfig jedAISDKConfig) {
        int step = stateIndex + 63;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            JedAIApiWrapperThreadSafe.setup(sAppContext = context.getApplicationContext(), jedAISDKConfig);
            try {
                int unused = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            JedAIApiWrapperThreadSafe.setup(sAppContext = context.getApplicationContext(), jedAISDKConfig);
        }
    }

    /**
     * Static call forwarded straight to the wrapper. It does not go through validate, so this
     * class sets no setup precondition on it. The annotation permits null, and null is passed on
     * as is.
     */
    public static void setApiKey(@Nullable String apiKey) {
        int step = stateCounter + 31;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        JedAIApiWrapperThreadSafe.setApiKey(apiKey);
        int nextStep = stateIndex + 85;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Reads the key back from the wrapper statically, without the context check that the instance
     * methods perform. Both branches make the same wrapper call.
     */
    public static String getApiKey() {
        int step = stateCounter + 101;
        stateIndex = step % 128;
        String apiKey;
        if (step % 2 == 0) {
            apiKey = JedAIApiWrapperThreadSafe.getApiKey();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            apiKey = JedAIApiWrapperThreadSafe.getApiKey();
        }
        int nextStep = stateIndex + 123;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return apiKey;
        }
        try {
            int length = ((Object[]) null).length;
            return apiKey;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static pass-through of the notification to the wrapper. Like the key methods, it skips
     * initIfNeeded, so it needs neither getInstance nor a stored context in this class.
     */
    public static void setForegroundNotification(Notification notification) {
        int step = stateIndex + 17;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            JedAIApiWrapperThreadSafe.setForegroundNotification(notification);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            JedAIApiWrapperThreadSafe.setForegroundNotification(notification);
        }
        int nextStep = stateCounter + 31;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            int unused = 9 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Private, so getInstance, with its context check, is the only way to obtain an object.
     */
    private JedAI() {
    }

    /**
     * Guard at the top of every public instance method. It calls validate first, so a missing
     * context fails with IllegalStateException before the delegate is touched. It then fetches the
     * wrapper's instance only while mJedAIApi is still null. Because the first delegate stays
     * cached, a later setup call does not change which delegate is used.
     */
    private void initIfNeeded() {
        int step = stateIndex + 89;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        validate();
        // Makes the fetch lazy. Without this check, every forwarded call would ask the wrapper for
        // its instance again.
        if (mJedAIApi == null) {
            mJedAIApi = JedAIApiWrapperThreadSafe.getInstance();
            int nextStep = stateCounter + 39;
            stateIndex = nextStep % 128;
            if (nextStep % 2 == 0) {}
        }
    }

    /**
     * Runs initIfNeeded and then starts the engine through the delegate. If setup was never
     * called, IllegalStateException escapes and the delegate's start is never reached.
     */
    @Override
    public void start() {
        int step = stateCounter + 13;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.start();
        int nextStep = stateCounter + 117;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int unused = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Stop sdk function.
     */
    @Override
    public void stop() {
        // Goes through initIfNeeded like start. Calling stop before setup therefore throws
        // IllegalStateException instead of doing nothing.
        int step = stateIndex + 41;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        mJedAIApi.stop();
        int nextStep = stateIndex + 19;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Register JedAIEvent listener.
     *
     * @param jedAIEventListener - jedAIEventListener implementation
     * @param eventConfig        - events configuration
     */
    @Override
    public void registerEvents(JedAIEventListener jedAIEventListener, EventConfig eventConfig) {
        // Passes the listener and its event configuration through unchanged. To undo the
        // registration, give unregisterEvents the same listener object.
        int step = stateCounter + 37;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.registerEvents(jedAIEventListener, eventConfig);
        int nextStep = stateIndex + 17;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Unregister JedAIEvent  listeners.
     *
     * @param jedAIEventListener - jedAIEventListener implementation
     */
    @Override
    public void unregisterEvents(JedAIEventListener jedAIEventListener) {
        // Passes the listener reference through as given; how it is matched against earlier
        // registrations is decided by the delegate.
        int step = stateCounter + 1;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.unregisterEvents(jedAIEventListener);
        int nextStep = stateIndex + 101;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return;
        }
        try {
            int unused = 7 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Return poi list.
     */
    @Override
    public List<Poi> getPoiList() {
        // Returns the delegate's list without wrapping it, so whatever the delegate returns,
        // including an empty list, reaches the caller as is.
        int step = stateCounter + 49;
        stateIndex = step % 128;
        List<Poi> poiList;
        if (step % 2 == 0) {
            initIfNeeded();
            poiList = mJedAIApi.getPoiList();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            poiList = mJedAIApi.getPoiList();
        }
        return poiList;
    }

    /**
     * Return all clusteredTrips in a specified time range.
     *
     * @param from                              the minimum time from which trips are requested.
     * @param to                                the max time up to which trips are requested.
     * @param showFreqPositionsForTransportType the transportation type that you want the frequency positions to be calculated for.
     * @return a list of {@link ClusteredTrip}.
     */
    @Override
    @Nullable
    public List<ClusteredTrip> getClusteredTrips(long from, long to, int showFreqPositionsForTransportType) {
        // from, to and the transport type are forwarded unchecked, so this layer imposes no order
        // or unit on the range. The result may be null, as annotated.
        int step = stateCounter + 3;
        stateIndex = step % 128;
        List<ClusteredTrip> clusteredTrips;
        if (step % 2 == 0) {
            initIfNeeded();
            clusteredTrips = mJedAIApi.getClusteredTrips(from, to, showFreqPositionsForTransportType);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            clusteredTrips = mJedAIApi.getClusteredTrips(from, to, showFreqPositionsForTransportType);
        }
        return clusteredTrips;
    }

    /**
     * Return the latest trips as a JSON file.
     *
     * @return path to file with clustered trips.
     */
    @Override
    @Nullable
    public String getAllClusteredTripsFilePath() {
        // Returns the delegate's path string untouched. It is annotated nullable, so callers must
        // check it before opening a file.
        int step = stateIndex + 51;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        String allClusteredTripsFilePath = mJedAIApi.getAllClusteredTripsFilePath();
        int nextStep = stateCounter + 15;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return allClusteredTripsFilePath;
        }
        try {
            int length = ((Object[]) null).length;
            return allClusteredTripsFilePath;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Return the latest trips as a JSON file. The timestamp argument is not used.
     *
     * @return {@link String} path to file with clustered trips.
     */
    @Nullable
    public String getAllClusteredTripsFilePath(long timestamp) {
        // Not part of the interface. Both branches ignore timestamp and make the same delegate
        // call as the no-argument overload, so the two return the same value.
        int step = stateCounter + 93;
        stateIndex = step % 128;
        String allClusteredTripsFilePath;
        if (step % 2 != 0) {
            initIfNeeded();
            allClusteredTripsFilePath = mJedAIApi.getAllClusteredTripsFilePath();
        } else {
            initIfNeeded();
            allClusteredTripsFilePath = mJedAIApi.getAllClusteredTripsFilePath();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateCounter + 93;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int unused = 3 / 0;
                return allClusteredTripsFilePath;
            } catch (Throwable e) {
                throw e;
            }
        }
        return allClusteredTripsFilePath;
    }

    /**
     * Set the POI associated with the given time.
     */
    @Override
    public void updateAssociatedPoi(long timestamp, @Nullable Poi poi, boolean associated) {
        // Forwards the timestamp, the possibly null poi and the associated flag straight to the
        // delegate; this layer validates none of them.
        int step = stateIndex + 17;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        mJedAIApi.updateAssociatedPoi(timestamp, poi, associated);
        int nextStep = stateIndex + 47;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return;
        }
        try {
            int unused = 36 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Set a POI that user visited.
     *
     * @param poi - new visited poi or null
     */
    @Override
    public boolean updateVisitedPoi(@Nullable Poi poi) {
        // Returns the delegate's boolean unchanged. A null poi is allowed by the annotation and is
        // forwarded as null.
        int step = stateIndex + 23;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        boolean updateVisitedPoi = mJedAIApi.updateVisitedPoi(poi);
        int nextStep = stateIndex + 55;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return updateVisitedPoi;
        }
        try {
            int unused = 3 / 0;
            return updateVisitedPoi;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void updateActivityWithType(long activityId, int type, int subType, int flags) {
        // Forwards the activity id together with the type, subType and flags integers. This layer
        // checks none of the four values, so their ranges are the delegate's rules.
        int step = stateCounter + 77;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            initIfNeeded();
            mJedAIApi.updateActivityWithType(activityId, type, subType, flags);
        } else {
            initIfNeeded();
            mJedAIApi.updateActivityWithType(activityId, type, subType, flags);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateIndex + 107;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String getCountry() {
        // Both branches run initIfNeeded and then ask the delegate for the country string, which
        // is returned without change.
        int step = stateIndex + 71;
        stateCounter = step % 128;
        String country;
        if (step % 2 == 0) {
            initIfNeeded();
            country = mJedAIApi.getCountry();
        } else {
            initIfNeeded();
            country = mJedAIApi.getCountry();
            try {
                int unused = 22 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateCounter + 7;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return country;
        }
        try {
            int length = ((Object[]) null).length;
            return country;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Return the JedAI version.
     */
    @Override
    public String getVersion() {
        // Both branches fetch the version from the delegate after initIfNeeded. Even reading the
        // version therefore requires a prior setup, or IllegalStateException is thrown.
        int step = stateCounter + 61;
        stateIndex = step % 128;
        String version;
        if (step % 2 != 0) {
            initIfNeeded();
            version = mJedAIApi.getVersion();
        } else {
            initIfNeeded();
            version = mJedAIApi.getVersion();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateIndex + 55;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return version;
        }
        try {
            ((JedAI) null).baseHashCode();
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Return tools for development.
     */
    @Override
    public DevTools getDevTools() {
        // Returns the delegate's DevTools object directly. Both branches make the same delegate
        // call after initIfNeeded.
        int step = stateIndex + 47;
        stateCounter = step % 128;
        DevTools devTools;
        if (step % 2 == 0) {
            initIfNeeded();
            devTools = mJedAIApi.getDevTools();
        } else {
            initIfNeeded();
            devTools = mJedAIApi.getDevTools();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateIndex + 37;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return devTools;
    }

    /**
     * The only precondition check for instance use. It throws IllegalStateException, with a
     * message built by unscramble, when no setup overload has stored a context.
     */
    private void validate() {
        int step = stateCounter + 29;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        // Checked before any delegate access, so an unset state shows up as IllegalStateException
        // and not as a NullPointerException on mJedAIApi later.
        if (sAppContext == null) {
            throw new IllegalStateException(unscramble((short) 97, -44, (byte) 0, 1687936451, -1299102631).intern());
        }
        int nextStep = stateCounter + 9;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            int unused = 31 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return a standard SQLiteDatabase
     */
    @Override
    public SQLiteDatabase getJedAIDb() {
        // Hands out the delegate's SQLiteDatabase without wrapping it. Both branches perform the
        // same initIfNeeded and delegate call.
        int step = stateIndex + 115;
        stateCounter = step % 128;
        SQLiteDatabase jedAIDb;
        if (step % 2 != 0) {
            initIfNeeded();
            jedAIDb = mJedAIApi.getJedAIDb();
            try {
                int unused = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            jedAIDb = mJedAIApi.getJedAIDb();
        }
        int nextStep = stateIndex + 119;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int unused = 38 / 0;
                return jedAIDb;
            } catch (Throwable e) {
                throw e;
            }
        }
        return jedAIDb;
    }

    /**
     * Return geofence places in range [first, second]
     *
     * @param first  first point
     * @param second second point
     * @return geofence places from the range
     */
    @Override
    public List<GeofencePlace> getGeofencePlaces(@NonNull Point first, @NonNull Point second) {
        // The two corner points are forwarded in the given order. The annotations require both to
        // be non-null, and this method adds no check of its own.
        int step = stateCounter + 33;
        stateIndex = step % 128;
        List<GeofencePlace> geofencePlaces;
        if (step % 2 == 0) {
            initIfNeeded();
            geofencePlaces = mJedAIApi.getGeofencePlaces(first, second);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            geofencePlaces = mJedAIApi.getGeofencePlaces(first, second);
        }
        return geofencePlaces;
    }

    /**
     * Passes internal configuration values to the SDK.
     */
    @Override
    public void setInternal(Map<String, Object> map) {
        // Forwards the key-value map as is. The meaning of each key is defined by the delegate,
        // not here.
        int step = stateIndex + 91;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        mJedAIApi.setInternal(map);
        int nextStep = stateCounter + 65;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Configures the rate of sampling location in a vehicle.
     *
     * @param duration             period of time that location be tracked in second
     * @param ignoreFallbackConfig if set to true - configuration provided in the duration parameter will take precedence
     *                             over config update from the backend, if set to false, the backend config value will take precedence.
     */
    @Override
    public void setInVehicleLocationRate(int duration, boolean ignoreFallbackConfig) {
        // The duration and the precedence flag go to the delegate unchanged. No bound on duration
        // is enforced here, so zero or negative values reach it.
        int step = stateCounter + 125;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.setInVehicleLocationRate(duration, ignoreFallbackConfig);
        int nextStep = stateCounter + 21;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    @Override
    public void includeOperationalCountries(@NonNull List<String> list) {
        // Forwards the non-null country list to the delegate after initIfNeeded. Both branches
        // make the same call.
        int step = stateIndex + 63;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            initIfNeeded();
            mJedAIApi.includeOperationalCountries(list);
            try {
                int unused = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.includeOperationalCountries(list);
        }
        int nextStep = stateIndex + 49;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int unused = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void excludeOperationalCountries(@NonNull List<String> list) {
        // Mirror of includeOperationalCountries: the list is passed unchanged, and both branches
        // call the same delegate method.
        int step = stateCounter + 125;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.excludeOperationalCountries(list);
            try {
                int unused = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.excludeOperationalCountries(list);
        }
        int nextStep = stateCounter + 47;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            ((JedAI) null).baseHashCode();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Set unique user id in order to provide the sdk with unique user identifier.
     * @param externalUserId - unique id identifier to construct user id.
     */
    @Override
    public void setExternalUserId(@Nullable String externalUserId) {
        // Forwards the identifier, or null, to the delegate. This layer neither trims nor checks
        // the value.
        int step = stateCounter + 31;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.setExternalUserId(externalUserId);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.setExternalUserId(externalUserId);
        }
    }

    /**
     * Registers JedAI license. use this method to update the license used by the opened session, or
     * register a new license to a session originally opened unlicensed.
     *
     * @param licenseKey - license key
     */
    @Override
    public void registerLicense(@NonNull String licenseKey) {
        // Passes the license key through after initIfNeeded. A session can therefore change or
        // gain a license only after setup has stored a context.
        int step = stateCounter + 111;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.registerLicense(licenseKey);
        int nextStep = stateCounter + 115;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    @Override
    public int getNumOfFlights(int daysBack, FlightType flightType) {
        // Returns the delegate's count for daysBack and flightType. This layer does not check
        // whether daysBack is negative or whether flightType is null.
        int step = stateCounter + 19;
        stateIndex = step % 128;
        int numOfFlights;
        if (step % 2 != 0) {
            initIfNeeded();
            numOfFlights = mJedAIApi.getNumOfFlights(daysBack, flightType);
        } else {
            initIfNeeded();
            numOfFlights = mJedAIApi.getNumOfFlights(daysBack, flightType);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return numOfFlights;
    }

    @Override
    public void configureGeofence(@NonNull List<BasePlaceDetectorConfig> list) {
        // Hands the list of place-detector configurations to the delegate. Both branches perform
        // the same call after initIfNeeded.
        int step = stateCounter + 69;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.configureGeofence(list);
            try {
                int unused = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.configureGeofence(list);
        }
        int nextStep = stateCounter + 1;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * @return JedAITimeline API. Advanced use only
     */
    @Override
    public JedAITimeline getJedAITimeline() {
        // Returns the delegate's timeline object directly, without wrapping it. Both branches make
        // the same delegate call.
        int step = stateIndex + 113;
        stateCounter = step % 128;
        JedAITimeline jedAITimeline;
        if (step % 2 != 0) {
            initIfNeeded();
            jedAITimeline = mJedAIApi.getJedAITimeline();
            try {
                int unused = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            jedAITimeline = mJedAIApi.getJedAITimeline();
        }
        int nextStep = stateIndex + 33;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return jedAITimeline;
    }

    /**
     * @return JedAISchedule API. Advanced use only
     */
    @Override
    public JedAISchedule getJedAISchedule() {
        // Returns the delegate's schedule object as given, after initIfNeeded has confirmed setup.
        int step = stateCounter + 29;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        JedAISchedule jedAISchedule = mJedAIApi.getJedAISchedule();
        int nextStep = stateCounter + 75;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return jedAISchedule;
            } catch (Throwable e) {
                throw e;
            }
        }
        return jedAISchedule;
    }

    /**
     * Configures location providers.
     *
     * @param poisConfig - providers configuration
     */
    @Override
    public void configurePoi(@Nullable List<PoiProviderConfig> poisConfig) {
        // Forwards the provider configuration list, which the annotation allows to be null, to the
        // delegate without change.
        int step = stateIndex + 33;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        mJedAIApi.configurePoi(poisConfig);
        int nextStep = stateCounter + 121;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return Personal poi manager
     */
    @Override
    public PersonalPoiManager getPersonalPoiManager() {
        // Returns the delegate's PersonalPoiManager. Because initIfNeeded runs first, the manager
        // can only be obtained after setup.
        int step = stateCounter + 103;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        PersonalPoiManager personalPoiManager = mJedAIApi.getPersonalPoiManager();
        int nextStep = stateCounter + 15;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return personalPoiManager;
        }
        try {
            int unused = 60 / 0;
            return personalPoiManager;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return List of work locations.
     */
    @Override
    public List<Location> getWorkLocations() {
        // Both branches fetch the work locations from the delegate, and the list is returned
        // without copying or filtering here.
        int step = stateIndex + 85;
        stateCounter = step % 128;
        List<Location> workLocations;
        if (step % 2 == 0) {
            initIfNeeded();
            workLocations = mJedAIApi.getWorkLocations();
        } else {
            initIfNeeded();
            workLocations = mJedAIApi.getWorkLocations();
            try {
                int unused = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return workLocations;
    }

    /**
     * @return Personal poi found for 'home', or null.
     */
    @Override
    public Poi getHome() {
        // Returns whatever home POI the delegate reports, which may be null, without any check in
        // this layer.
        int step = stateCounter + 21;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        Poi home = mJedAIApi.getHome();
        int nextStep = stateCounter + 31;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return home;
        }
        try {
            ((JedAI) null).baseHashCode();
            return home;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks whether the user is near home according to the given threshold
     *
     * @param threshold    the threshold in meters
     * @param currLocation the current user location
     * @return true if the distance from home is less than the threshold, false otherwise.
     */
    @Override
    public boolean isNearHome(int threshold, @NonNull Location currLocation) {
        // Forwards the threshold and the non-null location and returns the delegate's answer. This
        // layer performs no distance arithmetic.
        int step = stateCounter + 67;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        boolean nearHome = mJedAIApi.isNearHome(threshold, currLocation);
        int nextStep = stateCounter + 105;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            return nearHome;
        }
        try {
            int length = ((Object[]) null).length;
            return nearHome;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return Primary office Poi object or null
     */
    @Override
    public Poi getPrimaryOffice() {
        // Returns the delegate's primary office POI unchanged; it may be null.
        int step = stateIndex + 39;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        Poi primaryOffice = mJedAIApi.getPrimaryOffice();
        int nextStep = stateCounter + 113;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return primaryOffice;
    }

    /**
     * @return List of visited offices
     */
    @Override
    public List<Poi> getAllOffices() {
        // Returns the delegate's office list directly. An empty or null result is passed on
        // unchanged.
        int step = stateIndex + 87;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        List<Poi> allOffices = mJedAIApi.getAllOffices();
        int nextStep = stateCounter + 7;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return allOffices;
    }

    /**
     * Checks whether the user is near any of his visited offices according to the given threshold
     *
     * @param thresholdMeters the threshold in meters
     * @param currLocation    the current user location
     * @return true if the distance from an office is less than the threshold, false otherwise.
     */
    @Override
    public boolean isNearAnyOffice(int thresholdMeters, @NonNull Location currLocation) {
        // Both branches forward the threshold and location to the delegate and return its boolean.
        // No distance is computed in this class.
        int step = stateIndex + 11;
        stateCounter = step % 128;
        boolean nearAnyOffice;
        if (step % 2 != 0) {
            initIfNeeded();
            nearAnyOffice = mJedAIApi.isNearAnyOffice(thresholdMeters, currLocation);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            nearAnyOffice = mJedAIApi.isNearAnyOffice(thresholdMeters, currLocation);
        }
        int nextStep = stateIndex + 61;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return nearAnyOffice;
    }

    /**
     * @return The user home country or null.
     */
    @Override
    @Nullable
    public String getHomeCountry() {
        // Returns the delegate's home-country string, which is annotated nullable.
        int step = stateIndex + 93;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        String homeCountry = mJedAIApi.getHomeCountry();
        int nextStep = stateCounter + 105;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return homeCountry;
            } catch (Throwable e) {
                throw e;
            }
        }
        return homeCountry;
    }

    /**
     * Return the set of all the jedai types known to the sdk, both predefined and user defined.
     */
    @Override
    public Set<String> getAllJedAITypes() {
        // Returns the delegate's set of type names as given. This layer does not merge the
        // predefined and user-defined entries itself.
        int step = stateIndex + 123;
        stateCounter = step % 128;
        Set<String> allJedAITypes;
        if (step % 2 == 0) {
            initIfNeeded();
            allJedAITypes = mJedAIApi.getAllJedAITypes();
        } else {
            initIfNeeded();
            allJedAITypes = mJedAIApi.getAllJedAITypes();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return allJedAITypes;
    }

    /**
     * Return the user current activity.
     *
     * @see com.fenronor.jedai.common.activity.Activity The fields of the activity class
     */
    @Override
    @Nullable
    public Activity getCurrentActivity() {
        // Both branches read the current activity from the delegate after initIfNeeded. A null
        // result is passed through.
        int step = stateCounter + 107;
        stateIndex = step % 128;
        Activity currentActivity;
        if (step % 2 != 0) {
            initIfNeeded();
            currentActivity = mJedAIApi.getCurrentActivity();
        } else {
            initIfNeeded();
            currentActivity = mJedAIApi.getCurrentActivity();
            try {
                int unused = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateCounter + 15;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return currentActivity;
    }

    /**
     * Return the user last activity.
     *
     * @see com.fenronor.jedai.common.activity.Activity The fields of the activity class
     */
    @Override
    @Nullable
    public Activity getLastActivity() {
        // Returns the delegate's last activity, which may be null, after the same setup check.
        int step = stateIndex + 55;
        stateCounter = step % 128;
        Activity lastActivity;
        if (step % 2 == 0) {
            initIfNeeded();
            lastActivity = mJedAIApi.getLastActivity();
        } else {
            initIfNeeded();
            lastActivity = mJedAIApi.getLastActivity();
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return lastActivity;
    }

    /**
     * Return the user current visit.
     *
     * @see com.fenronor.jedai.common.visit.Visit The fields of the visit class
     */
    @Override
    @Nullable
    public Visit getCurrentVisit() {
        // Returns the delegate's current visit, or null, after initIfNeeded.
        int step = stateIndex + 7;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        Visit currentVisit = mJedAIApi.getCurrentVisit();
        int nextStep = stateIndex + 25;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return currentVisit;
        }
        try {
            int length = ((Object[]) null).length;
            return currentVisit;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Return the user last visit.
     *
     * @see com.fenronor.jedai.common.visit.Visit The fields of the visit class
     */
    @Override
    @Nullable
    public Visit getLastVisit() {
        // Returns the delegate's last visit unchanged. It may be null.
        int step = stateIndex + 75;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        Visit lastVisit = mJedAIApi.getLastVisit();
        int nextStep = stateCounter + 27;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return lastVisit;
    }

    /**
     * Return last known location.
     *
     * @see android.location.Location The fields of the location class
     */
    @Override
    @Nullable
    public Location getLastKnownLocation() {
        // Both branches read the last known location from the delegate. A null location reaches
        // the caller as is.
        int step = stateIndex + 37;
        stateCounter = step % 128;
        Location lastKnownLocation;
        if (step % 2 == 0) {
            initIfNeeded();
            lastKnownLocation = mJedAIApi.getLastKnownLocation();
        } else {
            initIfNeeded();
            lastKnownLocation = mJedAIApi.getLastKnownLocation();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateCounter + 77;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return lastKnownLocation;
    }

    /**
     * Return the user current geofences places.
     *
     * @see com.fenronor.jedai.common.geofence.GeofencePlace The fields of the geofence place
     */
    @Override
    @Nullable
    public Set<GeofencePlace> getCurrentGeofences() {
        // Returns the delegate's set of current geofence places, which may be null, without
        // copying it in this class.
        int step = stateCounter + 111;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        Set<GeofencePlace> currentGeofences = mJedAIApi.getCurrentGeofences();
        int nextStep = stateCounter + 1;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((JedAI) null).baseHashCode();
                return currentGeofences;
            } catch (Throwable e) {
                throw e;
            }
        }
        return currentGeofences;
    }

    /**
     * return distance from Home
     */
    @Override
    public double getDistanceFromHome() {
        // Returns the delegate's distance value unchanged. The unit and the value used when no
        // home is known come from the delegate.
        int step = stateIndex + 25;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        double distanceFromHome = mJedAIApi.getDistanceFromHome();
        int nextStep = stateCounter + 85;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((JedAI) null).baseHashCode();
                return distanceFromHome;
            } catch (Throwable e) {
                throw e;
            }
        }
        return distanceFromHome;
    }

    /*
     * Returns the unix time when sdk has been installed.
     */
    @Override
    public long getInstallDate() {
        // Returns the delegate's install time as a long, after initIfNeeded.
        int step = stateIndex + 19;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        long installDate = mJedAIApi.getInstallDate();
        int nextStep = stateIndex + 87;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return installDate;
    }

    /**
     * return distance from Work
     */
    @Override
    public double getDistanceFromWork() {
        // Returns the delegate's work distance as is, after the same setup check as
        // getDistanceFromHome.
        int step = stateIndex + 67;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        double distanceFromWork = mJedAIApi.getDistanceFromWork();
        int nextStep = stateIndex + 5;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                ((JedAI) null).baseHashCode();
                return distanceFromWork;
            } catch (Throwable e) {
                throw e;
            }
        }
        return distanceFromWork;
    }

    /**
     * Forwards the listener and interval to the delegate. This layer does not reject zero or
     * negative intervals.
     */
    @Override
    public void registerTimerListener(TimerListener timerListener, long interval) {
        int step = stateIndex + 123;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            initIfNeeded();
            mJedAIApi.registerTimerListener(timerListener, interval);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.registerTimerListener(timerListener, interval);
        }
    }

    /**
     * Passes the listener reference to the delegate. Both branches make the same call after
     * initIfNeeded.
     */
    @Override
    public void unregisterTimerListener(TimerListener timerListener) {
        int step = stateIndex + 115;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.unregisterTimerListener(timerListener);
        } else {
            initIfNeeded();
            mJedAIApi.unregisterTimerListener(timerListener);
            try {
                int unused = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Selects statistics by Stats.Type. The two optional indexes and the range are forwarded as
     * given, and a null result is returned as is.
     */
    @Override
    @Nullable
    public Stats getStats(@NonNull Stats.Type type, @Nullable String firstIndex, @Nullable String secondIndex, @Nullable TimeRange timeRange) {
        int step = stateCounter + 97;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        Stats stats = mJedAIApi.getStats(type, firstIndex, secondIndex, timeRange);
        int nextStep = stateCounter + 37;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return stats;
            } catch (Throwable e) {
                throw e;
            }
        }
        return stats;
    }

    /**
     * Returns the delegate's index-to-Stats map for the given type and optional range; this layer
     * adds no filtering.
     */
    @Override
    @Nullable
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull Stats.Type type, @Nullable TimeRange timeRange) {
        int step = stateCounter + 107;
        stateIndex = step % 128;
        Map<String, Stats> allStatsWithIndexes;
        if (step % 2 != 0) {
            initIfNeeded();
            allStatsWithIndexes = mJedAIApi.getAllStatsWithIndexes(type, timeRange);
        } else {
            initIfNeeded();
            allStatsWithIndexes = mJedAIApi.getAllStatsWithIndexes(type, timeRange);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return allStatsWithIndexes;
    }

    /**
     * Same as the Stats.Type overload, but it looks the statistic up by name. Both go straight to
     * the delegate.
     */
    @Override
    @Nullable
    public Stats getStats(@NonNull String statsName, @Nullable String firstIndex, @Nullable String secondIndex, @Nullable TimeRange timeRange) {
        int step = stateCounter + 67;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        Stats stats = mJedAIApi.getStats(statsName, firstIndex, secondIndex, timeRange);
        int nextStep = stateIndex + 55;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return stats;
        }
        try {
            int unused = 73 / 0;
            return stats;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Name-based counterpart of the type overload. Both branches make the same delegate call and
     * return its map.
     */
    @Override
    @Nullable
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull String statsName, @Nullable TimeRange timeRange) {
        int step = stateIndex + 29;
        stateCounter = step % 128;
        Map<String, Stats> allStatsWithIndexes;
        if (step % 2 == 0) {
            initIfNeeded();
            allStatsWithIndexes = mJedAIApi.getAllStatsWithIndexes(statsName, timeRange);
        } else {
            initIfNeeded();
            allStatsWithIndexes = mJedAIApi.getAllStatsWithIndexes(statsName, timeRange);
            try {
                int unused = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return allStatsWithIndexes;
    }

    /**
     * Registers names with their Stats.Type by forwarding the map. The setUserDefined methods
     * below then write values under those names.
     */
    @Override
    public void setupUserDefinedStats(Map<String, Stats.Type> map) {
        int step = stateIndex + 121;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            initIfNeeded();
            mJedAIApi.setupUserDefinedStats(map);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            initIfNeeded();
            mJedAIApi.setupUserDefinedStats(map);
        }
        int nextStep = stateCounter + 99;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Returns the delegate's name-to-type map of user-defined statistics, as registered through
     * setupUserDefinedStats.
     */
    @Override
    public Map<String, Stats.Type> getUserDefinedStats() {
        int step = stateIndex + 111;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        Map<String, Stats.Type> userDefinedStats = mJedAIApi.getUserDefinedStats();
        int nextStep = stateCounter + 117;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return userDefinedStats;
    }

    /**
     * Forwards an Integer value, which may be null, with its optional indexes under the given
     * name. Both branches make the same delegate call.
     */
    @Override
    public void setUserDefinedIntegerStats(@NonNull String statsName, @Nullable Integer value, @Nullable String firstIndex,
            @Nullable String secondIndex) {
        int step = stateIndex + 59;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.setUserDefinedIntegerStats(statsName, value, firstIndex, secondIndex);
        } else {
            initIfNeeded();
            mJedAIApi.setUserDefinedIntegerStats(statsName, value, firstIndex, secondIndex);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateCounter + 25;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Decimal counterpart of setUserDefinedIntegerStats. The value and both indexes go to the
     * delegate unchanged.
     */
    @Override
    public void setUserDefinedDecimalStats(@NonNull String statsName, @Nullable Double value, @Nullable String firstIndex,
            @Nullable String secondIndex) {
        int step = stateCounter + 17;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.setUserDefinedDecimalStats(statsName, value, firstIndex, secondIndex);
        int nextStep = stateCounter + 21;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * String counterpart of the integer and decimal setters. Both branches forward all four
     * arguments unchanged.
     */
    @Override
    public void setUserDefinedStringStats(@NonNull String statsName, @Nullable String value, @Nullable String firstIndex,
            @Nullable String secondIndex) {
        int step = stateCounter + 59;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            initIfNeeded();
            mJedAIApi.setUserDefinedStringStats(statsName, value, firstIndex, secondIndex);
        } else {
            initIfNeeded();
            mJedAIApi.setUserDefinedStringStats(statsName, value, firstIndex, secondIndex);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Configures the possible microsegment groups
     *
     * @param microsegmentGroups {@link Collection} of microsegment groups that the sdk should collect
     */
    @Override
    public void configureActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups) {
        // Hands the collection of groups to the delegate as given, after initIfNeeded.
        int step = stateIndex + 25;
        stateCounter = step % 128;
        if (step % 2 != 0) {}
        initIfNeeded();
        mJedAIApi.configureActiveMicrosegmentGroups(microsegmentGroups);
        int nextStep = stateCounter + 31;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Configures the possible profiles groups
     *
     * @param profileIds {@link Collection} of profile Ids that the sdk should be aware of
     */
    @Override
    public void configureActiveProfiles(Collection<String> profileIds) {
        // Forwards the profile ids to the delegate without copying or checking for duplicates
        // here.
        int step = stateCounter + 65;
        stateIndex = step % 128;
        if (step % 2 == 0) {}
        initIfNeeded();
        mJedAIApi.configureActiveProfiles(profileIds);
        int nextStep = stateCounter + 51;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Configures the url that will be used to send usage report data to.
     *
     * @param url - backend url that will be used to send usage report data to.
     */
    @Override
    public void configureUsageReportUrl(String url) {
        // Passes the URL through unchanged. This layer neither parses nor checks it, so a null or
        // malformed value reaches the delegate.
        int step = stateIndex + 89;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.configureUsageReportUrl(url);
        } else {
            initIfNeeded();
            mJedAIApi.configureUsageReportUrl(url);
            try {
                ((JedAI) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Register the stats that should be populated by the sdk for listeners.
     *
     * @param types list of {@link Stats.Type} should be populated by the sdk for listeners.
     */
    @Override
    public void configureActiveMicrosegmentsConsumer1(Collection<Stats.Type> types) {
        // Forwards the collection of Stats.Type values to the delegate. Both branches perform the
        // same call.
        int step = stateIndex + 75;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            initIfNeeded();
            mJedAIApi.configureActiveMicrosegmentsConsumer1(types);
        } else {
            initIfNeeded();
            mJedAIApi.configureActiveMicrosegmentsConsumer1(types);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stateIndex + 27;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    // Decodes an encoded string constant from the lookup tables.
    private static String unscramble(short shift, int lengthSeed, byte mask, int tableIndex, int firstChar) {
        // Builds the result one character at a time. The first character comes from firstChar and
        // keySalt, and each later one is derived from the previous character and one table entry.
        // shift and mask alter every table entry before it is combined.
        StringBuilder builder = new StringBuilder();
        // The output length is lengthSeed plus keyBase.
        int length = lengthSeed + keyBase;
        // A sum of exactly -1 means the length is not carried in the arguments and must be read
        // from a table entry instead.
        boolean fromTable = length == -1;
        if (fromTable) {
            int step = stateIndex + 99;
            stateCounter = step % 128;
            if (step % 2 != 0) {}
            if (byteTable != null) {
                int nextStep = stateCounter + 73;
                stateIndex = nextStep % 128;
                if (nextStep % 2 == 0) {}
                // The table entry plus keyBase, cast to byte, becomes the length. On the
                // shortTable path a cast to short is used instead.
                length = (byte) (byteTable[tableIndex + keyOffset] + keyBase);
            } else {
                length = (short) (shortTable[tableIndex + keyOffset] + keyBase);
            }
        }
        // A length of zero or less skips the loop entirely, so the method returns an empty string.
        if (length > 0) {
            // Reading starts at the entry just before the length's end, shifted by one when the
            // length was itself read from a table.
            int position = tableIndex + length - 2 + keyOffset + (fromTable ? 1 : 0);
            // The int sum is narrowed to a char, which keeps only its low 16 bits.
            char c = (char) (firstChar + keySalt);
            builder.append(c);
            // Runs length - 1 times after the first character, so the output has exactly length
            // characters.
            for (int index = 1; index < length; index++) {
                if (byteTable != null) {
                    int loopStep = stateIndex + 109;
                    stateCounter = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        int current = position;
                        position += 38;
                        c /= (byte) (byteTable[current] << shift) | mask;
                    } else {
                        c += (byte) (byteTable[position--] + shift) ^ mask;
                    }
                } else {
                    // On the additive paths, position moves back one entry per character, so the
                    // table is read from the end of the range toward its start.
                    c += (short) (shortTable[position--] + shift) ^ mask;
                }
                builder.append(c);
            }
        }
        // Returns a new String. The callers intern it, so repeated equal constants share one
        // instance.
        return builder.toString();
    }

    /**
     * Returns Object's identity hash for this instance. JedAI overrides neither hashCode nor
     * equals, so the value matches hashCode().
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
