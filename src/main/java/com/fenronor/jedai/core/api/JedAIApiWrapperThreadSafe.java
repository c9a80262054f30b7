/*
 * Runs the SDK's public API on a single background thread. setup creates the one instance; its
 * constructor starts a HandlerThread and queues InitTask, and setCoreComponent later stores the
 * core component and lets it fill core, injector and the other injected members. Each API method
 * then either posts its work and returns (post) or posts a FutureTask and blocks until it is done
 * (call). Both paths send failures to the ErrorReporter, or to the log before the component
 * exists. Static fields keep values the app can give before or outside setup.
 */
package com.fenronor.jedai.core.api;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.JsonWriter;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.common.playback.PlaybackStateListener;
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
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.internal.ApiKeyStore;
import com.fenronor.jedai.core.internal.ApiModule;
import com.fenronor.jedai.core.internal.ApiNotifier;
import com.fenronor.jedai.core.internal.CoreComponent;
import com.fenronor.jedai.core.internal.CoreService;
import com.fenronor.jedai.core.internal.ErrorReporter;
import com.fenronor.jedai.core.internal.HostModule;
import com.fenronor.jedai.core.internal.LicenseManager;
import com.fenronor.jedai.core.internal.MainThreadRunner;
import com.fenronor.jedai.core.internal.ServiceComponent;
import com.fenronor.jedai.core.internal.SessionInfo;
import com.fenronor.jedai.core.internal.ThreadModule;
import com.fenronor.jedai.core.internal.UrlFactory;
import com.fenronor.jedai.core.internal.WeekDataApi;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import dagger.Lazy;

/**
 * The singleton behind {@link JedAI}. It owns the SDK's background thread: {@link InitTask} builds the object graph
 * there first, and every API call then runs there, one after another, on the {@link CoreService} that
 * implements it. Calls that return a value wait for it; the others return at once.
 */
public final class JedAIApiWrapperThreadSafe implements JedAIApiInternal, WeekDataApi {

    /** A call of the API that runs on the SDK's thread and returns its result. */
    interface ApiCall {
        /**
         * The work that call() runs on the SDK's thread. Its result is an Object, so every caller
         * casts it, and the methods returning primitives turn a null into a default.
         */
        Object call();
    }

    private static final JedAILogger LOGGER = JedAILogger.getLogger(JedAIApiWrapperThreadSafe.class);

    /**
     * setup assigns it only while it is null, so the first setup wins; setup, getInstance and
     * setApiKey all synchronize on the class when touching it.
     */
    private static JedAIApiWrapperThreadSafe instance;
    /**
     * Static, so a key given before setup is still returned by getApiKey and currentApiKey. When
     * an instance exists, setApiKey also queues the key to the SDK's thread.
     */
    private static String apiKey;
    private static Notification foregroundNotification;
    private static JedAISDKConfig configOverride;
    private static PlaybackConfig playbackConfig;
    /**
     * Generated once when the class loads, so it stays the same for the whole process and differs
     * on each new process.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private final Context context;
    private final String config;
    /**
     * Starts at one and is exposed through getInitializedLatch; a thread awaiting it blocks until
     * it has been counted down once.
     */
    private final CountDownLatch initialized = new CountDownLatch(1);
    private final HostModule hostModule;

    /** The SDK's background thread, where the start and every API call run. */
    public final Handler handler;
    public final SessionInfo sessionInfo = new SessionInfo();
    /** The core component, once built; it injects the SDK's broadcast receivers. */
    public CoreComponent injector;
    /** The implementation of the API ({@code internal.RealtimeReporter}), injected by the core component. */
    public Lazy<? extends CoreService> core;
    public ApiKeyStore settings;
    public UrlFactory mJedAIUrlFactory;
    public LicenseManager mJedAILicenseManager;
    public SystemTime mSystemTime;
    public MainThreadRunner mMainThreadRunnable;
    private ServiceComponent serviceComponent;

    private JedAIApiWrapperThreadSafe(Context context, String config) {
        this.context = context;
        this.config = config;
        // The manifest meta-data is read on the caller's thread, before the background thread
        // exists. metaData never returns null, so HostModule always receives a Bundle.
        this.hostModule = new HostModule(context, context.getPackageName(), metaData(context));
        // The thread is started before getLooper(), which waits until the thread has created its
        // looper; without start() the handler would have no looper.
        HandlerThread thread = new HandlerThread(JedAIApiWrapperThreadSafe.class.getSimpleName());
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // Queued as the thread's first task, before setup publishes the instance, so any API call
        // posted through this handler afterwards runs after it.
        handler.post(new InitTask(this, context));
    }

    public static Bundle metaData(Context context) {
        try {
            // Falls back to an empty Bundle when the app declares no meta-data (metaData is null)
            // or its own package cannot be found, so no caller needs a null check.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warning(e.toString());
        }
        return new Bundle();
    }

    /** Starts the SDK with the config the app gives: a config URL, a config JSON or {@link JedAI#NO_CONFIG_URL}. */
    public static synchronized void setup(Context context, String config) {
        // A later setup, even with a different config, is ignored; only the first instance reads
        // its config string.
        if (instance == null) {
            instance = new JedAIApiWrapperThreadSafe(context, config);
        }
    }

    /** Starts the SDK with a config object that replaces the remote config. */
    public static synchronized void setup(Context context, JedAISDKConfig sdkConfig) {
        // Stored before the instance is created, so it is already set when the queued InitTask
        // runs. If setup has already run, only this static field changes and no new instance is
        // built.
        configOverride = sdkConfig;
        setup(context, (String) null);
    }

    public static synchronized JedAIApiWrapperThreadSafe getInstance() {
        return instance;
    }

    public static synchronized void setApiKey(String key) {
        apiKey = key;
        if (instance != null) {
            // SetStringTask runs on the SDK's thread after everything already queued. Before
            // setup, only the static value is kept.
            instance.handler.post(new SetStringTask(instance, key));
        }
    }

    public static synchronized String getApiKey() {
        return apiKey;
    }

    public static void setForegroundNotification(Notification notification) {
        foregroundNotification = notification;
    }

    public static Notification getForegroundNotification() {
        return foregroundNotification;
    }

    public static JedAISDKConfig getConfigOverride() {
        return configOverride;
    }

    /** Stores the built core component and lets it fill this wrapper's injected members. */
    static void setCoreComponent(JedAIApiWrapperThreadSafe wrapper, CoreComponent component) {
        // injector is assigned first, so from then on getErrorReporter and getApiNotifier use this
        // component; inject then sets the wrapper's injected fields.
        wrapper.injector = component;
        component.inject(wrapper);
    }

    public static PlaybackConfig access$100() {
        return playbackConfig;
    }

    static String getConfig(JedAIApiWrapperThreadSafe wrapper) {
        return wrapper.config;
    }

    static Handler getHandler(JedAIApiWrapperThreadSafe wrapper) {
        return wrapper.handler;
    }

    static ThreadModule newThreadModule(JedAIApiWrapperThreadSafe wrapper) {
        return new ThreadModule();
    }

    /** The module that hands the wrapper itself to the components as the SDK's API. */
    static ApiModule newApiModule(JedAIApiWrapperThreadSafe wrapper) {
        return new ApiModule(wrapper);
    }

    static void setSettings(JedAIApiWrapperThreadSafe wrapper, ApiKeyStore settings) {
        wrapper.settings = settings;
    }

    static HostModule getHostModule(JedAIApiWrapperThreadSafe wrapper) {
        return wrapper.hostModule;
    }

    static void setServiceComponent(JedAIApiWrapperThreadSafe wrapper, ServiceComponent component) {
        wrapper.serviceComponent = component;
    }

    /** The one country gate: the core component's, whose lists the API sets and which the SDK's start starts. */
    static ApiNotifier getApiNotifier(JedAIApiWrapperThreadSafe wrapper) {
        // Precondition: setCoreComponent has run. Before that, injector is null and this throws a
        // NullPointerException.
        return wrapper.injector.getApiNotifier();
    }

    static String currentApiKey() {
        return apiKey;
    }

    static JedAILogger getLogger() {
        return LOGGER;
    }

    static String getSessionId() {
        return SESSION_ID;
    }

    static ErrorReporter getErrorReporter(JedAIApiWrapperThreadSafe wrapper) {
        // Null until the core component is stored; report() then falls back to the logger.
        return wrapper.injector == null ? null : wrapper.injector.getErrorReporter();
    }

    static CountDownLatch getInitializedLatch(JedAIApiWrapperThreadSafe wrapper) {
        return wrapper.initialized;
    }

    /** Runs the call on the SDK's thread and waits for its result; an error goes to the error reporter. */
    private Object call(ApiCall call) {
        // Already on the SDK's thread, for example from inside another task, the call runs
        // directly. Posting and then blocking in get() here would never return, because the queued
        // task could not run while its own thread waits. An exception thrown on this path reaches
        // the caller instead of the error reporter.
        if (Looper.myLooper() == handler.getLooper()) {
            return call.call();
        }
        // FutureTask keeps the call's return value or its exception, and get() rethrows the latter
        // wrapped in an ExecutionException.
        FutureTask<Object> task = new FutureTask<>(call::call);
        handler.post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared, then returns null; the posted
            // task can still run afterwards.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // The cause is the exception thrown by the API code itself. It is reported and the
            // call returns null, which the primitive-returning methods turn into false, 0, 0d or
            // 0L.
            report(e.getCause());
        }
        return null;
    }

    /** Runs the action on the SDK's thread without waiting; an error goes to the error reporter. */
    private void post(Runnable action) {
        // Always queues, even when already on the SDK's thread, so the action runs after the
        // current task and after everything queued before it.
        handler.post(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                report(t);
            }
        });
    }

    private void report(Throwable t) {
        ErrorReporter reporter = getErrorReporter(this);
        if (reporter != null) {
            reporter.reportError(t, com.fenronor.jedai.core.internal.BaseRequest.ErrorType.API);
        } else {
            LOGGER.error(t, t.toString());
        }
    }

    /** The country allowance changed: the SDK stops in a country where it may not run. */
    @Override
    public void notifyChange(int oldCount, int newCount) {
        // Only a negative new count stops the SDK, whatever the old count was: 3 to 0 does
        // nothing, 0 to -1 stops it. Unlike stop(), this leaves the default uncaught-exception
        // handler in place.
        if (newCount < 0) {
            post(() -> core.get().stop());
        }
    }

    /** Starts the SDK with its crash handler as the default uncaught-exception handler; stop puts the previous back. */
    @Override
    public void start() {
        post(() -> {
            // Installed before the core starts, so an uncaught exception during or after the
            // start, on a thread without its own handler, reaches the SDK's crash handler.
            Thread.setDefaultUncaughtExceptionHandler(injector.getCrashHandler());
            core.get().start();
        });
    }

    @Override
    public void stop() {
        post(() -> {
            core.get().stop();
            // The handler is put back only after the core has stopped, so an exception while
            // stopping still reaches the crash handler; defaultHandler is the handler the crash
            // handler holds.
            Thread.setDefaultUncaughtExceptionHandler(injector.getCrashHandler().defaultHandler);
        });
    }

    @Override
    public void registerEvents(JedAIEventListener jedAIEventListener, EventConfig eventConfig) {
        // Registration takes effect when this task runs, after all earlier queued calls. An
        // exception from it goes to the error reporter, and the caller never sees it.
        post(() -> core.get().registerEvents(jedAIEventListener, eventConfig));
    }

    @Override
    public void unregisterEvents(JedAIEventListener jedAIEventListener) {
        post(() -> core.get().unregisterEvents(jedAIEventListener));
    }

    @Override
    public List<Poi> getPoiList() {
        // Null comes back when the core returns null, when it throws, and when the wait is
        // interrupted; the caller cannot tell these cases apart.
        return (List<Poi>) call(() -> core.get().getPoiList());
    }

    @Override
    public List<ClusteredTrip> getClusteredTrips(long from, long to, int showFreqPositionsForTransportType) {
        // ClusteredTripsCall is an ApiCall holding the three arguments, run through call() like
        // the lambdas elsewhere.
        return (List<ClusteredTrip>) call(new ClusteredTripsCall(this, from, to, showFreqPositionsForTransportType));
    }

    @Override
    public String getAllClusteredTripsFilePath() {
        return (String) call(() -> core.get().getAllClusteredTripsFilePath());
    }

    @Override
    public void updateAssociatedPoi(long timestamp, Poi poi, boolean associated) {
        post(() -> core.get().updateAssociatedPoi(timestamp, poi, associated));
    }

    @Override
    public boolean updateVisitedPoi(Poi poi) {
        Object result = call(() -> core.get().updateVisitedPoi(poi));
        // A null result, from a failure or an interrupted wait, becomes false, the same as a real
        // false from the core.
        return result == null ? false : (Boolean) result;
    }

    @Override
    public void updateActivityWithType(long activityId, int type, int subType, int flags) {
        post(() -> core.get().updateActivityWithType(activityId, type, subType, flags));
    }

    @Override
    public String getCountry() {
        return (String) call(() -> core.get().getCountry());
    }

    @Override
    public String getVersion() {
        return (String) call(() -> core.get().getVersion());
    }

    @Override
    public DevTools getDevTools() {
        return (DevTools) call(() -> core.get().getDevTools());
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        // The handle is produced on the SDK's thread but returned to the caller's thread.
        return (SQLiteDatabase) call(() -> core.get().getJedAIDb());
    }

    @Override
    public List<GeofencePlace> getGeofencePlaces(Point first, Point second) {
        return (List<GeofencePlace>) call(new GeofencePlacesCall(this, first, second));
    }

    @Override
    public void setInternal(Map<String, Object> map) {
        post(() -> core.get().setInternal(map));
    }

    @Override
    public void setInVehicleLocationRate(int duration, boolean ignoreFallbackConfig) {
        post(() -> core.get().setInVehicleLocationRate(duration, ignoreFallbackConfig));
    }

    @Override
    public void includeOperationalCountries(List<String> list) {
        post(() -> core.get().includeOperationalCountries(list));
    }

    @Override
    public void excludeOperationalCountries(List<String> list) {
        post(() -> core.get().excludeOperationalCountries(list));
    }

    @Override
    public void setExternalUserId(String externalUserId) {
        post(() -> core.get().setExternalUserId(externalUserId));
    }

    @Override
    public void registerLicense(String licenseKey) {
        post(() -> core.get().registerLicense(licenseKey));
    }

    @Override
    public int getNumOfFlights(int daysBack, FlightType flightType) {
        Object result = call(new NumOfFlightsCall(this, daysBack, flightType));
        // An exception inside the core's count gives 0 here, the same value as no flights.
        return result == null ? 0 : (Integer) result;
    }

    @Override
    public void configureGeofence(List<BasePlaceDetectorConfig> list) {
        post(() -> core.get().configureGeofence(list));
    }

    @Override
    public JedAITimeline getJedAITimeline() {
        return (JedAITimeline) call(() -> core.get().getJedAITimeline());
    }

    @Override
    public JedAISchedule getJedAISchedule() {
        return (JedAISchedule) call(() -> core.get().getJedAISchedule());
    }

    @Override
    public void configurePoi(List<PoiProviderConfig> poisConfig) {
        post(() -> core.get().configurePoi(poisConfig));
    }

    @Override
    public PersonalPoiManager getPersonalPoiManager() {
        return (PersonalPoiManager) call(() -> core.get().getPersonalPoiManager());
    }

    @Override
    public List<Location> getWorkLocations() {
        return (List<Location>) call(() -> core.get().getWorkLocations());
    }

    @Override
    public Poi getHome() {
        return (Poi) call(() -> core.get().getHome());
    }

    @Override
    public boolean isNearHome(int threshold, Location currLocation) {
        Object result = call(new IsNearHomeCall(this, threshold, currLocation));
        // false stands both for not being near home and for a failed or interrupted call.
        return result == null ? false : (Boolean) result;
    }

    @Override
    public Poi getPrimaryOffice() {
        return (Poi) call(() -> core.get().getPrimaryOffice());
    }

    @Override
    public List<Poi> getAllOffices() {
        return (List<Poi>) call(() -> core.get().getAllOffices());
    }

    @Override
    public boolean isNearAnyOffice(int thresholdMeters, Location currLocation) {
        Object result = call(new IsNearAnyOfficeCall(this, thresholdMeters, currLocation));
        // As with isNearHome, a failed call and a real false both give false.
        return result == null ? false : (Boolean) result;
    }

    @Override
    public String getHomeCountry() {
        return (String) call(() -> core.get().getHomeCountry());
    }

    @Override
    public Set<String> getAllJedAITypes() {
        return (Set<String>) call(() -> core.get().getAllJedAITypes());
    }

    @Override
    public Activity getCurrentActivity() {
        return (Activity) call(() -> core.get().getCurrentActivity());
    }

    @Override
    public Activity getLastActivity() {
        return (Activity) call(() -> core.get().getLastActivity());
    }

    @Override
    public Visit getCurrentVisit() {
        return (Visit) call(() -> core.get().getCurrentVisit());
    }

    @Override
    public Visit getLastVisit() {
        return (Visit) call(() -> core.get().getLastVisit());
    }

    @Override
    public Location getLastKnownLocation() {
        return (Location) call(() -> core.get().getLastKnownLocation());
    }

    @Override
    public Set<GeofencePlace> getCurrentGeofences() {
        return (Set<GeofencePlace>) call(() -> core.get().getCurrentGeofences());
    }

    @Override
    public double getDistanceFromHome() {
        Object result = call(() -> core.get().getDistanceFromHome());
        // 0d is returned on failure as well as when the core itself reports a distance of 0.
        return result == null ? 0d : (Double) result;
    }

    @Override
    public long getInstallDate() {
        Object result = call(() -> core.get().getInstallDate());
        // 0L here means a failed or interrupted call.
        return result == null ? 0L : (Long) result;
    }

    @Override
    public double getDistanceFromWork() {
        Object result = call(() -> core.get().getDistanceFromWork());
        // As with getDistanceFromHome, 0d covers both failure and a distance of 0.
        return result == null ? 0d : (Double) result;
    }

    @Override
    public void registerTimerListener(TimerListener timerListener, long interval) {
        // The interval goes through unchanged; TimerListener.pulse is called at that interval once
        // this queued registration has run.
        post(() -> core.get().registerTimerListener(timerListener, interval));
    }

    @Override
    public void unregisterTimerListener(TimerListener timerListener) {
        post(() -> core.get().unregisterTimerListener(timerListener));
    }

    @Override
    public Stats getStats(Stats.Type type, String firstIndex, String secondIndex, TimeRange timeRange) {
        // These four Stats queries use dedicated ApiCall classes holding their arguments, while
        // the overloads further down with a group argument use lambdas; both go through call() and
        // give null on failure.
        return (Stats) call(new StatsByTypeCall(this, type, firstIndex, secondIndex, timeRange));
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(Stats.Type type, TimeRange timeRange) {
        return (Map<String, Stats>) call(new AllStatsCall(this, type, timeRange));
    }

    @Override
    public Stats getStats(String statsName, String firstIndex, String secondIndex, TimeRange timeRange) {
        return (Stats) call(new StatsCall(this, statsName, firstIndex, secondIndex, timeRange));
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(String statsName, TimeRange timeRange) {
        return (Map<String, Stats>) call(new AllStatsWithIndexesCall(this, statsName, timeRange));
    }

    @Override
    public void setupUserDefinedStats(Map<String, Stats.Type> map) {
        // Queued like every setter; a getUserDefinedStats call made afterwards from another thread
        // runs after it, because both go through the same handler in order.
        post(() -> core.get().setupUserDefinedStats(map));
    }

    @Override
    public Map<String, Stats.Type> getUserDefinedStats() {
        return (Map<String, Stats.Type>) call(() -> core.get().getUserDefinedStats());
    }

    @Override
    public void setUserDefinedIntegerStats(String statsName, Integer value, String firstIndex, String secondIndex) {
        post(() -> core.get().setUserDefinedIntegerStats(statsName, value, firstIndex, secondIndex));
    }

    @Override
    public void setUserDefinedDecimalStats(String statsName, Double value, String firstIndex, String secondIndex) {
        post(() -> core.get().setUserDefinedDecimalStats(statsName, value, firstIndex, secondIndex));
    }

    @Override
    public void setUserDefinedStringStats(String statsName, String value, String firstIndex, String secondIndex) {
        post(() -> core.get().setUserDefinedStringStats(statsName, value, firstIndex, secondIndex));
    }

    @Override
    public void configureActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups) {
        post(() -> core.get().configureActiveMicrosegmentGroups(microsegmentGroups));
    }

    @Override
    public void configureActiveProfiles(Collection<String> profileIds) {
        post(() -> core.get().configureActiveProfiles(profileIds));
    }

    @Override
    public void configureUsageReportUrl(String url) {
        post(() -> core.get().configureUsageReportUrl(url));
    }

    @Override
    public void configureActiveMicrosegmentsConsumer1(Collection<Stats.Type> types) {
        post(() -> core.get().configureActiveMicrosegmentsConsumer1(types));
    }

    @Override
    public void writeReportMetaData(JsonWriter writer) throws IOException {
        // Runs on the caller's thread, not through the handler, so an IOException from the writer
        // reaches the caller. core must already be injected, or this throws a
        // NullPointerException.
        core.get().writeReportMetaData(writer);
    }

    @Override
    public void writeAnonymizedReportMetaData(JsonWriter writer) throws IOException {
        // Same as writeReportMetaData: a direct call on the caller's thread whose exceptions
        // propagate.
        core.get().writeAnonymizedReportMetaData(writer);
    }

    @Override
    public void addReportsInventory(IScheduledReportsInventory inventory) {
        post(() -> core.get().addReportsInventory(inventory));
    }

    @Override
    public void scheduleReport(String reportName) {
        post(() -> core.get().scheduleReport(reportName));
    }

    @Override
    public void cancelReport(String reportName) {
        post(() -> core.get().cancelReport(reportName));
    }

    @Override
    public void forceReportSend() {
        post(() -> core.get().forceReportSend());
    }

    @Override
    public void forceConfigUpdate() {
        post(() -> core.get().forceConfigUpdate());
    }

    @Override
    public void forceFlightRecalculation(long startTime, long endTime) {
        post(() -> core.get().forceFlightRecalculation(startTime, endTime));
    }

    @Override
    public void forceTransportationTypesRecalculation(long startTime, long endTime) {
        post(() -> core.get().forceTransportationTypesRecalculation(startTime, endTime));
    }

    @Override
    public void startPlayback(PlaybackStateListener listener) {
        post(() -> core.get().startPlayback(listener));
    }

    @Override
    public void addConfigListener(ConfigListener listener) {
        post(() -> core.get().addConfigListener(listener));
    }

    @Override
    public void removeConfigListener(ConfigListener listener) {
        post(() -> core.get().removeConfigListener(listener));
    }

    @Override
    public void forceClustering() {
        post(() -> core.get().forceClustering());
    }

    @Override
    public JedAISDKConfig getRemoteConfig() {
        return (JedAISDKConfig) call(() -> core.get().getRemoteConfig());
    }

    @Override
    public JedAISDKLocalConfig getLocalConfig() {
        return (JedAISDKLocalConfig) call(() -> core.get().getLocalConfig());
    }

    @Override
    public ReportIDCreator getReportIDCreator() {
        return (ReportIDCreator) call(() -> core.get().getReportIDCreator());
    }

    @Override
    public List<TripModel> getTripsByRange(long startTime, long endTime) {
        // TripsByRangeCall is an ApiCall holding the range; on failure the list is null, not
        // empty.
        return (List<TripModel>) call(new TripsByRangeCall(this, startTime, endTime));
    }

    @Override
    public void forceStatsUpdate() {
        post(() -> core.get().forceStatsUpdate());
    }

    @Override
    public JedAIDatabaseHelper getJedAIDatabaseHelper() {
        return (JedAIDatabaseHelper) call(() -> core.get().getJedAIDatabaseHelper());
    }

    @Override
    public void addPlaceDetectorConfigs(List<BasePlaceDetectorConfig> configs) {
        post(() -> core.get().addPlaceDetectorConfigs(configs));
    }

    @Override
    public void removePlaceDetectorConfigs(List<BasePlaceDetectorConfig> configs) {
        post(() -> core.get().removePlaceDetectorConfigs(configs));
    }

    @Override
    public void removePlaceDetectorConfigs(List<BasePlaceDetectorConfig> configs, Boolean flag) {
        post(() -> core.get().removePlaceDetectorConfigs(configs, flag));
    }

    @Override
    public void sendRealtimeReport(IReportFactory reportFactory) {
        post(() -> core.get().sendRealtimeReport(reportFactory));
    }

    @Override
    public String getApiKeyInternal() {
        return (String) call(() -> core.get().getApiKeyInternal());
    }

    @Override
    public Location getLocationFromId(long id) {
        return (Location) call(() -> core.get().getLocationFromId(id));
    }

    @Override
    public Stats getStats(Stats.Type name, String index, String categoryName, TimeRange year, long group) {
        // The group overloads pass every argument through to the core unchanged and return null on
        // failure or interruption.
        return (Stats) call(() -> core.get().getStats(name, index, categoryName, year, group));
    }

    @Override
    public Stats getStats(String name, String index, String categoryName, TimeRange year, long group) {
        return (Stats) call(() -> core.get().getStats(name, index, categoryName, year, group));
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(Stats.Type name, TimeRange year, long group) {
        return (Map<String, Stats>) call(() -> core.get().getAllStatsWithIndexes(name, year, group));
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(String name, TimeRange year, long group) {
        return (Map<String, Stats>) call(() -> core.get().getAllStatsWithIndexes(name, year, group));
    }

    @Override
    public void setStats(Stats.Type name, String value, String index, String categoryName) {
        // The three setStats overloads differ only in the value's type; each is queued and returns
        // at once, and failures go to the error reporter.
        post(() -> core.get().setStats(name, value, index, categoryName));
    }

    @Override
    public void setStats(Stats.Type name, Double value, String index, String categoryName) {
        post(() -> core.get().setStats(name, value, index, categoryName));
    }

    @Override
    public void setStats(Stats.Type name, Integer value, String index, String categoryName) {
        post(() -> core.get().setStats(name, value, index, categoryName));
    }
}
