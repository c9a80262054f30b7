/*
 * Implements the SDK's public and internal API by handing each call to the component that does the
 * work. Lifecycle calls start and stop a fixed sequence of components. POI and place queries go to
 * the personal POI manager, the device status and the geofence component, stats calls go to the
 * stats store, and report calls go to the inherited reporter. The constructor receives the whole
 * dependency graph, passes four pieces to the superclass and stores only the ones its methods
 * reach. Every field is final, so each call's effect lives in the component it reaches, and stop
 * undoes most of start's steps in reverse order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placedetector.BasePlaceDetectorConfig;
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
import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.service.JedAIForegroundService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's implementation of its API: each call is handed to the part of the SDK that does the job.
 */
public class RealtimeReporter extends CoreService {

    /** The SDK version that {@link SDKUpgradeManager} records after an upgrade. */
    static final int SDK_VERSION_CODE = 4019000;

    private final Context context;
    private final TimerScheduler timerScheduler;
    private final VisitSource visitSource;
    private final ReportQueue reportQueue;
    /**
     * Only getCountry reads this field, passing the context to officeCluster.
     */
    private final HomeOfficeClusterCalculator.ClusterData homeOfficeClusterData;
    private final NetworkCall networkCall;
    private final SystemTime systemTime;
    private final DevTools devTools;
    private final ComponentHolder componentHolder;
    private final ActivityRecorder activityRecorder;
    private final LocationDao locationDao;
    private final JedAIDatabaseHelper jedAIDatabaseHelper;
    private final ReportIDCreator reportIdCreator;
    private final TripDataProvider tripData;
    private final StatsReporter statsReporter;
    private final StatsStore3 statsStore;
    private final LocationStore locationStore;
    private final ApiNotificationScheduler weekendCalendar;
    /**
     * Holds the clusteringAlgorithm argument; setExternalUserId stores the id through it together
     * with the context.
     */
    private final ClusteringAlgorithmImpl externalUserIdHolder;
    private final DeviceStatus deviceStatus;
    private final JedAITimeline jedAITimeline;
    private final JedAISchedule jedAISchedule;
    private final PoiConfigManager poiConfigManager;
    private final PersonalPoiManager personalPoiManager;
    private final LifecycleListener lifecycleListener;
    private final FlightRecalculator flightRecalculator;
    private final SDKUpgradeManager sdkUpgradeManager;
    /**
     * Holds the jsonReport argument; geofence queries, place-detector configuration and the start
     * and stop steps all go through it.
     */
    private final JsonReport geofenceManager;
    /** The step-count recorder ({@code internal.JedAIApiInternal}); the graph hands the same one as time2 and time3. */
    private final SystemTimeListener stepRecorder;

    /**
     * Arguments that are neither copied into a field below nor passed to super are not kept after
     * the constructor returns.
     */
    public RealtimeReporter(Context context, TimerScheduler timerScheduler, SystemTimeListener time,
                            PreferenceStore preferenceStore, ResultListener resultListener,
                            FlightRecalculator flightRecalculator, ReportStore reportStore,
                            ConfigListener configListener,
                            HomeOfficeClusterCalculator.ClusterData homeOfficeClusterData,
                            ReportCanceller reportCanceller, LocationEventLogger traceLogger, VisitSource visitSource,
                            ReportQueue reportQueue, NetworkCall networkCall, SystemTime systemTime, DevTools devTools,
                            LocationDao locationDao, SDKUpgradeManager sdkUpgradeManager,
                            LogFileWriter stringFileWriter, ComponentHolder componentHolder,
                            ActivityRecorder activityRecorder, DistanceCalculator distanceCalculator,
                            VisitLookup visitLookup, DatabaseHelperProvider databaseHelper,
                            JedAIDatabaseHelper jedAIDatabaseHelper, SystemTimeListener time2, ClusterData clusterData,
                            ReportIDCreator reportIdCreator, TripDataProvider tripData, ObjectCloner objectCloner,
                            StatsReporter statsReporter, JsonReport jsonReport, StatsStore3 statsStore,
                            LocationStore locationStore, ApiNotificationScheduler weekendCalendar,
                            ClusteringAlgorithmImpl clusteringAlgorithm, DeviceStatus deviceStatus,
                            ReadableDatabase safeDatabaseReader, LocationUpdateRequester appSettings,
                            SystemTimeListener time3, CountryResolver countryFilter, JedAITimeline jedAITimeline,
                            ExtendedTimeline extendedTimeline, JedAISchedule jedAISchedule,
                            PoiConfigManager poiConfigManager, GlobalPrivacyChecker fileBackedStore,
                            PersonalPoiManager personalPoiManager, LifecycleListener lifecycleListener) {
        // The superclass receives the activity recorder, the app settings, the report canceller
        // and the report store; the reporter, locationSource and LOGGER used below are not
        // declared in this class and come from the superclass.
        super(activityRecorder, appSettings, reportCanceller, reportStore);
        this.context = context;
        this.timerScheduler = timerScheduler;
        this.visitSource = visitSource;
        this.reportQueue = reportQueue;
        this.homeOfficeClusterData = homeOfficeClusterData;
        this.networkCall = networkCall;
        this.systemTime = systemTime;
        this.devTools = devTools;
        this.componentHolder = componentHolder;
        this.activityRecorder = activityRecorder;
        this.locationDao = locationDao;
        this.jedAIDatabaseHelper = jedAIDatabaseHelper;
        this.reportIdCreator = reportIdCreator;
        this.tripData = tripData;
        this.statsReporter = statsReporter;
        this.statsStore = statsStore;
        this.locationStore = locationStore;
        this.weekendCalendar = weekendCalendar;
        this.externalUserIdHolder = clusteringAlgorithm;
        this.deviceStatus = deviceStatus;
        this.jedAITimeline = jedAITimeline;
        this.jedAISchedule = jedAISchedule;
        this.poiConfigManager = poiConfigManager;
        this.personalPoiManager = personalPoiManager;
        this.lifecycleListener = lifecycleListener;
        this.flightRecalculator = flightRecalculator;
        this.sdkUpgradeManager = sdkUpgradeManager;
        this.geofenceManager = jsonReport;
        // The first SystemTimeListener argument, time, becomes the step recorder; time2 and time3
        // are not stored.
        this.stepRecorder = time;
    }

    /** Sends the reports that the report store holds (the wrapper's report task). */
    @Override
    public void sendReport() {
        // Same call as forceReportSend, so both entry points generate and transmit through the one
        // inherited reporter.
        reporter.generateAndTransmit();
    }

    private static void notHandled(String call) {
        // Logs the call's name with a fixed warning and has no other effect; setInternal and
        // setInVehicleLocationRate route here and discard their arguments.
        LOGGER.warning(call + ": no part of the SDK takes this call");
    }

    /** The visit source is the visit dispatcher ({@code TransportationModelModule.provideVisitSource}). */
    private EventDispatcher visits() {
        // A visit source that is not an EventDispatcher fails here with ClassCastException, so
        // every start, stop, listener and visit-event call made through visits() depends on that
        // binding.
        return (EventDispatcher) visitSource;
    }

    /** The folder of trace files that playback replays: its name is not in the sources (stand-in). */
    private static String traceFolder() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // ---- JedAIApi ----

    @Override
    public void start() {
        // The upgrade check runs first, before any component is started, and stop has no matching
        // step for it.
        sdkUpgradeManager.upgradeIfNeeded();
        timerScheduler.start();
        // Schedules periodic config updates; like the upgrade check, this step has no counterpart
        // in stop.
        componentHolder.config.schedulePeriodicUpdate();
        lifecycleListener.onCreate();
        JedAIForegroundService.start(context);
        componentHolder.services.get().getWatchdogScheduler().schedule();
        networkCall.reset();
        locationDao.startMonitoring();
        activityRecorder.start();
        poiConfigManager.load();
        visits().start();
        geofenceManager.start();
        componentHolder.activityProcessor.get().start();
        // The clustering component becomes a visit listener only after the visit dispatcher and
        // the activity processor have started; stop removes it before stopping either of them.
        visits().addListener(componentHolder.clustering.get());
        stepRecorder.register();
        weekendCalendar.start();
        flightRecalculator.start();
    }

    @Override
    public void stop() {
        // Steps run in the reverse of start, so the last component started is the first stopped,
        // and the timer scheduler, started right after the upgrade check, is stopped last.
        flightRecalculator.stop();
        weekendCalendar.stop();
        stepRecorder.unregister();
        visits().removeListener(componentHolder.clustering.get());
        componentHolder.activityProcessor.get().stop();
        geofenceManager.stop();
        visits().stop();
        // Clears the POI configs, undoing load in start; configurePoi(null) takes the same path.
        poiConfigManager.clear();
        activityRecorder.stop();
        locationDao.stopMonitoring();
        networkCall.release();
        componentHolder.services.get().getWatchdogScheduler().cancel();
        JedAIForegroundService.stop(context);
        lifecycleListener.onDestroy();
        timerScheduler.stop();
    }

    @Override
    public void registerEvents(JedAIEventListener jedAIEventListener, EventConfig eventConfig) {
        // Listener and event config go to the network call component; unregisterEvents removes by
        // listener alone.
        networkCall.setListener(jedAIEventListener, eventConfig);
    }

    @Override
    public void unregisterEvents(JedAIEventListener jedAIEventListener) {
        networkCall.removeListener(jedAIEventListener);
    }

    @Override
    public List<Poi> getPoiList() {
        // Builds a fresh list with homes first, then offices. A null list from the manager is
        // skipped, so two null lists give an empty result. Duplicates are not removed: one home
        // and two offices give three entries, with the home first.
        List<Poi> pois = new ArrayList<>();
        List<Poi> homes = personalPoiManager.getHomePois();
        if (homes != null) {
            pois.addAll(homes);
        }
        List<Poi> offices = personalPoiManager.getWorkPois();
        if (offices != null) {
            pois.addAll(offices);
        }
        return pois;
    }

    @Nullable
    @Override
    public List<ClusteredTrip> getClusteredTrips(long from, long to, int showFreqPositionsForTransportType) {
        return tripData.getClusteredTrips(from, to, showFreqPositionsForTransportType);
    }

    @Nullable
    @Override
    public String getAllClusteredTripsFilePath() {
        try {
            // Exports every clustered trip from time 0 up to the current time, passing 0 as the
            // frequent-positions transport type; an IOException from the export is logged and
            // reaches the caller as null.
            return locationStore.exportTrips(tripData.getClusteredTrips(0L, systemTime.currentTimeMillis(), 0));
        } catch (IOException e) {
            LOGGER.error(e, "Could not write the clustered trips");
            return null;
        }
    }

    @Override
    public void updateAssociatedPoi(long timestamp, @Nullable Poi poi, boolean associated) {
        // Looks up the visit that covers the timestamp in the report queue; with no visit there or
        // a null POI, the call only logs a warning and nothing is dispatched.
        Visit visit = reportQueue.findVisitAt(timestamp);
        if (visit == null || poi == null) {
            LOGGER.warning("updateAssociatedPoi: no visit at %d or no POI", timestamp);
            return;
        }
        visits().onVisitEvent(visit.getId(), poi, associated);
    }

    @Override
    public boolean updateVisitedPoi(@Nullable Poi poi) {
        // Short-circuits: a null POI returns false without reaching the dispatcher, and otherwise
        // the dispatcher's own result is returned.
        return poi != null && visits().dispatchPoiUpdate(poi);
    }

    @Override
    public void updateActivityWithType(long activityId, int type, int subType, int flags) {
        componentHolder.activityStore.get().update(activityId, type, subType, flags);
    }

    @Override
    public String getCountry() {
        return homeOfficeClusterData.officeCluster(context);
    }

    @Override
    public String getVersion() {
        // Returns the version code as decimal text, "4019000", not a dotted version name.
        return String.valueOf(SDK_VERSION_CODE);
    }

    @Override
    public DevTools getDevTools() {
        return devTools;
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        return jedAIDatabaseHelper.getDatabaseSafe();
    }

    @Override
    public List<GeofencePlace> getGeofencePlaces(@NonNull Point first, @NonNull Point second) {
        return geofenceManager.getGeofencePlaces(first, second);
    }

    @Override
    public void setInternal(Map<String, Object> map) {
        notHandled("setInternal");
    }

    @Override
    public void setInVehicleLocationRate(int duration, boolean ignoreFallbackConfig) {
        notHandled("setInVehicleLocationRate");
    }

    @Override
    public void includeOperationalCountries(@NonNull List<String> countries) {
        // The included and excluded country lists both go to weekendCalendar; this class does not
        // reconcile a country that is given to both.
        weekendCalendar.setIncludedCountries(countries);
    }

    @Override
    public void excludeOperationalCountries(@NonNull List<String> countries) {
        weekendCalendar.setExcludedCountries(countries);
    }

    @Override
    public void setExternalUserId(@Nullable String externalUserId) {
        // The external user id, which may be null, is passed with the context to the component
        // held as externalUserIdHolder.
        externalUserIdHolder.store(externalUserId, context);
    }

    @Override
    public void registerLicense(@NonNull String licenseKey) {
        componentHolder.licenseManager.register(licenseKey);
    }

    @Override
    public int getNumOfFlights(int daysBack, FlightType flightType) {
        return tripData.countFlights(daysBack, flightType);
    }

    @Override
    public void configureGeofence(@NonNull List<BasePlaceDetectorConfig> configs) {
        geofenceManager.configure(configs);
    }

    @Override
    public JedAITimeline getJedAITimeline() {
        return jedAITimeline;
    }

    @Override
    public JedAISchedule getJedAISchedule() {
        return jedAISchedule;
    }

    @Override
    public void configurePoi(@Nullable List<PoiProviderConfig> poisConfig) {
        // A null list clears all POI configs, the same step stop takes; any non-null list, even an
        // empty one, goes to setConfigs instead.
        if (poisConfig == null) {
            poiConfigManager.clear();
        } else {
            poiConfigManager.setConfigs(poisConfig);
        }
    }

    @Override
    public PersonalPoiManager getPersonalPoiManager() {
        return personalPoiManager;
    }

    @Override
    public List<Location> getWorkLocations() {
        return personalPoiManager.getWorkLocations();
    }

    @Override
    public Poi getHome() {
        return personalPoiManager.getHome();
    }

    @Override
    public boolean isNearHome(int threshold, @NonNull Location currLocation) {
        return personalPoiManager.isNearHome(threshold, currLocation);
    }

    @Override
    public Poi getPrimaryOffice() {
        return personalPoiManager.getPrimaryWorkPoi();
    }

    @Override
    public List<Poi> getAllOffices() {
        // Same source as the offices half of getPoiList, but returned as is, so it may be null
        // where getPoiList would treat that part as empty.
        return personalPoiManager.getWorkPois();
    }

    @Override
    public boolean isNearAnyOffice(int thresholdMeters, @NonNull Location currLocation) {
        return personalPoiManager.isNearAnyOffice(thresholdMeters, currLocation);
    }

    @Nullable
    @Override
    public String getHomeCountry() {
        return personalPoiManager.getHomeCountry();
    }

    /** The names of the predefined stats types and of the user-defined ones. */
    @Override
    public Set<String> getAllJedAITypes() {
        // The LinkedHashSet keeps insertion order and drops repeats. Predefined type values come
        // first in enum order, then user-defined names. A user-defined name equal to a predefined
        // value stays at its predefined position, and a null map from the store adds nothing.
        Set<String> types = new LinkedHashSet<>();
        for (Stats.Type type : Stats.Type.values()) {
            types.add(type.getValue());
        }
        Map<String, Stats.Type> userDefined = statsStore.getTypes();
        if (userDefined != null) {
            types.addAll(userDefined.keySet());
        }
        return types;
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        return deviceStatus.getCurrentActivity();
    }

    @Nullable
    @Override
    public Activity getLastActivity() {
        // The last activity is the device status's recognized activity, while getCurrentActivity
        // reads its current one.
        return deviceStatus.getRecognizedActivity();
    }

    @Nullable
    @Override
    public Visit getCurrentVisit() {
        return deviceStatus.getCurrentVisit();
    }

    @Nullable
    @Override
    public Visit getLastVisit() {
        // The current visit comes from the device status, but the last visit comes from the visit
        // source.
        return visitSource.getLastVisit();
    }

    @Nullable
    @Override
    public Location getLastKnownLocation() {
        return deviceStatus.getLastLocation();
    }

    @Nullable
    @Override
    public Set<GeofencePlace> getCurrentGeofences() {
        // Copies the device status's geofence places into a new HashSet, so the caller gets its
        // own unordered set, with equal places merged.
        return new HashSet<>(deviceStatus.getCurrentGeofencePlaces());
    }

    @Override
    public double getDistanceFromHome() {
        return deviceStatus.getDistanceToHome();
    }

    /** When the app that holds the SDK was first installed, or 0 when the package manager does not know it. */
    @Override
    public long getInstallDate() {
        try {
            // Flags 0 request no extra package data; only firstInstallTime is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    @Override
    public double getDistanceFromWork() {
        return deviceStatus.getDistanceToWork();
    }

    @Override
    public void registerTimerListener(TimerListener timerListener, long interval) {
        // Timer listeners go to the same timer scheduler that start and stop drive;
        // unregisterTimerListener cancels by listener.
        timerScheduler.schedule(timerListener, interval);
    }

    @Override
    public void unregisterTimerListener(TimerListener timerListener) {
        timerScheduler.cancel(timerListener);
    }

    @Nullable
    @Override
    public Stats getStats(@NonNull Stats.Type type, @Nullable String firstIndex, @Nullable String secondIndex,
                          @Nullable TimeRange timeRange) {
        return statsStore.getStats(type, firstIndex, secondIndex, timeRange);
    }

    @Nullable
    @Override
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull Stats.Type type, @Nullable TimeRange timeRange) {
        return statsStore.getStatsMap(type, timeRange);
    }

    @Nullable
    @Override
    public Stats getStats(@NonNull String statsName, @Nullable String firstIndex, @Nullable String secondIndex,
                          @Nullable TimeRange timeRange) {
        return statsStore.getStats(statsName, firstIndex, secondIndex, timeRange);
    }

    @Nullable
    @Override
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull String statsName, @Nullable TimeRange timeRange) {
        return statsStore.getStatsMap(statsName, timeRange);
    }

    @Override
    public void setupUserDefinedStats(Map<String, Stats.Type> types) {
        statsStore.putTypes(types);
    }

    @Override
    public Map<String, Stats.Type> getUserDefinedStats() {
        return statsStore.getTypes();
    }

    /** Adds a value to a user-defined stat; a name that {@link #setupUserDefinedStats} did not set up is refused. */
    private void addUserDefinedValue(String statsName, String text, double decimal, int integer,
                                     String firstIndex, String secondIndex) {
        // A null types map is handled like a missing name: the value is dropped with a warning
        // instead of being stored under an unknown type.
        Map<String, Stats.Type> types = statsStore.getTypes();
        Stats.Type type = types == null ? null : types.get(statsName);
        if (type == null) {
            LOGGER.warning("No user-defined stats named %s", statsName);
            return;
        }
        // The stored StatsValue carries the user-defined type plus text, decimal and integer
        // slots; each public setter fills only its own slot and leaves the others at null, 0.0 or
        // 0.
        statsStore.addValue(statsName, new StatsValue(type, text, decimal, integer), firstIndex, secondIndex);
    }

    @Override
    public void setUserDefinedIntegerStats(@NonNull String statsName, @Nullable Integer value,
                                           @Nullable String firstIndex, @Nullable String secondIndex) {
        // A null Integer is stored as 0, so setUserDefinedIntegerStats("visits", null, a, b)
        // records StatsValue(type, null, 0.0, 0), the same as passing 0.
        addUserDefinedValue(statsName, null, 0d, value == null ? 0 : value, firstIndex, secondIndex);
    }

    @Override
    public void setUserDefinedDecimalStats(@NonNull String statsName, @Nullable Double value,
                                           @Nullable String firstIndex, @Nullable String secondIndex) {
        // A null Double becomes 0.0, and the integer slot stays 0.
        addUserDefinedValue(statsName, null, value == null ? 0d : value, 0, firstIndex, secondIndex);
    }

    @Override
    public void setUserDefinedStringStats(@NonNull String statsName, @Nullable String value,
                                          @Nullable String firstIndex, @Nullable String secondIndex) {
        // The string is passed as is, so a null value stays null in the text slot.
        addUserDefinedValue(statsName, value, 0d, 0, firstIndex, secondIndex);
    }

    @Override
    public void configureActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups) {
        // The four configure calls each set one part of the config component that componentHolder
        // shares with start and forceConfigUpdate.
        componentHolder.config.setActiveMicrosegmentGroups(microsegmentGroups);
    }

    @Override
    public void configureActiveProfiles(Collection<String> profileIds) {
        componentHolder.config.setActiveProfiles(profileIds);
    }

    @Override
    public void configureUsageReportUrl(String url) {
        componentHolder.config.setReportUsageUrl(url);
    }

    @Override
    public void configureActiveMicrosegmentsConsumer1(Collection<Stats.Type> types) {
        componentHolder.config.setActiveMicrosegments(types);
    }

    // ---- JedAIApiInternal ----

    @Override
    public void writeReportMetaData(@NonNull JsonWriter writer) throws IOException {
        // Full metadata goes through writeAll, while the anonymized variant calls writeEmpty on
        // the same writer component.
        componentHolder.reportJsonWriter.writeAll(writer);
    }

    @Override
    public void writeAnonymizedReportMetaData(@NonNull JsonWriter writer) throws IOException {
        componentHolder.reportJsonWriter.writeEmpty(writer);
    }

    @Override
    public void addReportsInventory(@NonNull IScheduledReportsInventory inventory) {
        reporter.addInventory(inventory);
    }

    @Override
    public void scheduleReport(@NonNull String reportName) {
        reporter.registerReport(reportName);
    }

    @Override
    public void cancelReport(@NonNull String reportName) {
        reporter.unregisterReport(reportName);
    }

    @Override
    public void forceReportSend() {
        reporter.generateAndTransmit();
    }

    @Override
    public void forceConfigUpdate() {
        componentHolder.config.loadConfigAsync();
    }

    @Override
    public void forceFlightRecalculation(long startTime, long endTime) {
        flightRecalculator.processRange(startTime, endTime);
    }

    @Override
    public void forceTransportationTypesRecalculation(long startTime, long endTime) {
        // Recomputes transportation types over the given range, passing true as the processor's
        // third argument.
        componentHolder.activityProcessor.get().process(startTime, endTime, true);
    }

    /** Replays the trace files on the reader thread; only the playback location source replays. */
    @Override
    public void startPlayback(PlaybackStateListener listener) {
        // Only a PlaybackReplayer location source can replay; with any other source, the call logs
        // a warning and the listener is not called.
        if (!(locationSource instanceof PlaybackReplayer)) {
            LOGGER.warning("startPlayback: the SDK is not in playback mode");
            return;
        }
        PlaybackReplayer playback = (PlaybackReplayer) locationSource;
        // Loading is posted to the replayer's reader handler, so trace files are read on that
        // handler's thread and startPlayback returns without waiting.
        playback.readerHandler.post(new TraceFileLoader(playback, traceFolder(), listener));
    }

    @Override
    public void addConfigListener(com.fenronor.jedai.core.config.ConfigListener listener) {
        componentHolder.config.addConfigListener(listener);
    }

    @Override
    public void removeConfigListener(com.fenronor.jedai.core.config.ConfigListener listener) {
        componentHolder.config.removeConfigListener(listener);
    }

    @Override
    public void forceClustering() {
        // Clustering checks stats before configs; each call fetches the component from its
        // provider separately.
        componentHolder.clustering.get().checkStats();
        componentHolder.clustering.get().checkConfigs();
    }

    @Override
    public JedAISDKConfig getRemoteConfig() {
        return componentHolder.config.getConfig();
    }

    @NonNull
    @Override
    public JedAISDKLocalConfig getLocalConfig() {
        return componentHolder.config.getLocalConfig();
    }

    @Override
    public ReportIDCreator getReportIDCreator() {
        return reportIdCreator;
    }

    @Override
    public List<TripModel> getTripsByRange(long startTime, long endTime) {
        return tripData.getTrips(startTime, endTime);
    }

    @Override
    public void forceStatsUpdate() {
        statsReporter.flush();
    }

    @Override
    public JedAIDatabaseHelper getJedAIDatabaseHelper() {
        return jedAIDatabaseHelper;
    }

    @Override
    public void addPlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs) {
        geofenceManager.addConfigs(configs);
    }

    @Override
    public void removePlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs) {
        // The one-argument overload passes false, so both overloads end in the same geofence call.
        geofenceManager.removeConfigs(configs, false);
    }

    @Override
    public void removePlaceDetectorConfigs(@NonNull List<BasePlaceDetectorConfig> configs, Boolean flag) {
        geofenceManager.removeConfigs(configs, flag);
    }

    @Override
    public void sendRealtimeReport(@Nullable IReportFactory reportFactory) {
        try {
            // The factory may be null and is passed on as is, together with true; an IOException
            // while queuing is logged and not rethrown, so the caller gets no sign that sending
            // failed.
            reporter.queueReport(reportFactory, true);
        } catch (IOException e) {
            LOGGER.error(e, "Could not send the realtime report");
        }
    }

    @Override
    public String getApiKeyInternal() {
        return JedAIApiWrapperThreadSafe.getApiKey();
    }

    @Nullable
    @Override
    public Location getLocationFromId(long id) {
        // Reads the location by id from the database the helper returns, using LocationDao's
        // static lookup rather than the locationDao field.
        return LocationDao.getLocation(jedAIDatabaseHelper.getDatabaseSafe(), id);
    }

    @Override
    public Stats getStats(@NonNull Stats.Type name, @Nullable String index, @Nullable String categoryName,
                          @Nullable TimeRange timeRange, long group) {
        return statsStore.getStats(name, index, categoryName, timeRange, group);
    }

    @Override
    public Stats getStats(@NonNull String name, @Nullable String index, @Nullable String categoryName,
                          @Nullable TimeRange timeRange, long group) {
        // A name that matches a predefined type uses the grouped lookup. Any other name falls back
        // to the lookup by name without a group, so a user-defined name such as "commute" with
        // group 3 returns the same stats as with group 0.
        Stats.Type type = Stats.Type.getByName(name);
        if (type != null) {
            return statsStore.getStats(type, index, categoryName, timeRange, group);
        }
        return statsStore.getStats(name, index, categoryName, timeRange);
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull Stats.Type name, @Nullable TimeRange timeRange, long group) {
        return statsStore.getStatsMap(name, timeRange, group);
    }

    @Override
    public Map<String, Stats> getAllStatsWithIndexes(@NonNull String name, @Nullable TimeRange timeRange, long group) {
        return statsStore.getStatsMap(name, timeRange, group);
    }

    @Override
    public void setStats(@NonNull Stats.Type name, @Nullable String value, @Nullable String index,
                         @Nullable String categoryName) {
        // The string fills the text slot; the decimal and integer slots are 0.
        statsStore.addValue(name, new StatsValue(name, value, 0d, 0), index, categoryName);
    }

    @Override
    public void setStats(@NonNull Stats.Type name, @Nullable Double value, @Nullable String index,
                         @Nullable String categoryName) {
        // A null Double is stored as 0.0, as in setUserDefinedDecimalStats; the predefined type
        // serves both as the stats key and as the value's type.
        statsStore.addValue(name, new StatsValue(name, null, value == null ? 0d : value, 0), index, categoryName);
    }

    @Override
    public void setStats(@NonNull Stats.Type name, @NonNull Integer value, @Nullable String index,
                         @Nullable String categoryName) {
        // The integer fills the integer slot, with null text and a decimal of 0.0.
        statsStore.addValue(name, new StatsValue(name, null, 0d, value), index, categoryName);
    }
}
