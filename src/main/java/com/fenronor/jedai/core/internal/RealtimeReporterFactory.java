/*
 * Builds RealtimeReporter objects for Dagger by holding forty-nine javax.inject Provider handles
 * and resolving them only when a reporter is asked for. Instances come only from the static create
 * method, which passes its arguments to the private constructor in the same order, and the
 * constructor stores each handle in a final field. On each get() call every handle is asked for
 * its value, and the values go to a new RealtimeReporter in a fixed order. Many parameters share a
 * generic type, so the matching order across create, the constructor and get() is what ties each
 * dependency to its slot.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.common.timeline.JedAITimeline;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this object can be handed out wherever a
 * Provider<RealtimeReporter> is expected. The class keeps no mutable state: every field is final,
 * the constructor sets each one once, and get() only reads them. Calling get() from several
 * threads therefore touches no shared field of this class, though the providers it calls may share
 * state.
 */
public final class RealtimeReporterFactory implements Factory<RealtimeReporter> {
  /**
   * Supplies the Android Context. It is resolved first in get() and passed as the reporter's first
   * constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimerScheduler> timerSchedulerProvider;

  /**
   * This is the first of three Provider<SystemTimeListener> fields; the others are timeProvider2 and
   * timeProvider3. Each feeds a different constructor slot, so they are not interchangeable even
   * though they share a type.
   */
  private final Provider<SystemTimeListener> timeProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<ResultListener> resultListenerProvider;

  private final Provider<FlightRecalculator> flightRecalculatorProvider;

  private final Provider<ReportStore> reportStoreProvider;

  private final Provider<ConfigListener> configListenerProvider;

  /**
   * This handle's type is the ClusterData nested in HomeOfficeClusterCalculator.
   * clusterDataProvider below uses the unqualified ClusterData, a separate type, so the compiler
   * catches a swap between these two, unlike the three time sources.
   */
  private final Provider<HomeOfficeClusterCalculator.ClusterData> homeOfficeClusterDataProvider;

  private final Provider<ReportCanceller> reportCancellerProvider;

  private final Provider<LocationEventLogger> traceLoggerProvider;

  private final Provider<VisitSource> visitSourceProvider;

  /**
   * The report queue is resolved on every get() and passed just after the visit source.
   */
  private final Provider<ReportQueue> reportQueueProvider;

  private final Provider<NetworkCall> networkCallProvider;

  /**
   * SystemTime is a different type from SystemTimeListener, so this handle cannot be confused at
   * compile time with timeProvider, timeProvider2 or timeProvider3. In get() its value goes in
   * fifteenth, between networkCall and devTools.
   */
  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<DevTools> devToolsProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<SDKUpgradeManager> sdkUpgradeManagerProvider;

  private final Provider<LogFileWriter> stringFileWriterProvider;

  private final Provider<ComponentHolder> componentHolderProvider;

  /**
   * The declared type is ActivityRecorder. In get() the value is stored in a local of the same odd
   * name and passed twenty-first, right after componentHolder.
   */
  private final Provider<ActivityRecorder> serviceStarterProvider;

  private final Provider<DistanceCalculator> distanceCalculatorProvider;

  private final Provider<VisitLookup> visitLookupProvider;

  /**
   * The element type is DatabaseHelperProvider, a plain dependency and not a javax.inject
   * Provider. get() unwraps it once, and the resulting object is passed as is to the reporter in
   * twenty-fourth position.
   */
  private final Provider<DatabaseHelperProvider> databaseHelperProvider;

  private final Provider<JedAIDatabaseHelper> jedAIDatabaseHelperProvider;

  /**
   * This is the second SystemTimeListener source. It is resolved into time2 and passed at its own
   * position, separate from the other two.
   */
  private final Provider<SystemTimeListener> timeProvider2;

  private final Provider<ClusterData> clusterDataProvider;

  private final Provider<ReportIDCreator> reportIdCreatorProvider;

  private final Provider<TripDataProvider> tripDataProvider;

  private final Provider<ObjectCloner> objectClonerProvider;

  private final Provider<StatsReporter> statsReporterProvider;

  private final Provider<JsonReport> jsonReportProvider;

  private final Provider<StatsStore3> statsStoreProvider;

  private final Provider<LocationStore> locationStoreProvider;

  /**
   * Supplies an ApiNotificationScheduler. Only the position in the RealtimeReporter call decides
   * where the value goes. It is the thirty-fifth argument, between locationStore and
   * clusteringAlgorithm.
   */
  private final Provider<ApiNotificationScheduler> weekendCalendarProvider;

  private final Provider<ClusteringAlgorithmImpl> clusteringAlgorithmProvider;

  private final Provider<DeviceStatus> deviceStatusProvider;

  private final Provider<ReadableDatabase> safeDatabaseReaderProvider;

  /**
   * The type here is LocationUpdateRequester. Its value is the thirty-ninth reporter argument and
   * sits directly before time3. Moving it by one slot would not compile, because the neighbour is
   * a SystemTimeListener.
   */
  private final Provider<LocationUpdateRequester> appSettingsProvider;

  /**
   * This is the third SystemTimeListener source. It is resolved into time3 and passed just after
   * appSettings.
   */
  private final Provider<SystemTimeListener> timeProvider3;

  private final Provider<CountryResolver> countryFilterProvider;

  private final Provider<JedAITimeline> jedAITimelineProvider;

  private final Provider<ExtendedTimeline> extendedTimelineProvider;

  private final Provider<JedAISchedule> jedAIScheduleProvider;

  private final Provider<PoiConfigManager> poiConfigManagerProvider;

  /**
   * Supplies a GlobalPrivacyChecker. Its value is the forty-sixth argument, and personalPoiManager
   * comes right after it in the reporter call.
   */
  private final Provider<GlobalPrivacyChecker> fileBackedStoreProvider;

  private final Provider<VisitReporter> visitReporterProvider;

  private final Provider<PersonalPoiManager> personalPoiManagerProvider;

  private final Provider<LifecycleListener> lifecycleListenerProvider;

  /**
   * The constructor is private, so create is the only way to get an instance. It does no checks: a
   * null handle is stored as is and only fails with a NullPointerException when get() calls it.
   * Nothing is resolved here, so building the factory never touches any dependency.
   */
  private RealtimeReporterFactory(Provider<Context> contextProvider,
      Provider<TimerScheduler> timerSchedulerProvider, Provider<SystemTimeListener> timeProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ResultListener> resultListenerProvider,
      Provider<FlightRecalculator> flightRecalculatorProvider,
      Provider<ReportStore> reportStoreProvider, Provider<ConfigListener> configListenerProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> homeOfficeClusterDataProvider,
      Provider<ReportCanceller> reportCancellerProvider, Provider<LocationEventLogger> traceLoggerProvider,
      Provider<VisitSource> visitSourceProvider, Provider<ReportQueue> reportQueueProvider,
      Provider<NetworkCall> networkCallProvider, Provider<SystemTime> systemTimeProvider,
      Provider<DevTools> devToolsProvider, Provider<LocationDao> locationDaoProvider,
      Provider<SDKUpgradeManager> sdkUpgradeManagerProvider,
      Provider<LogFileWriter> stringFileWriterProvider,
      Provider<ComponentHolder> componentHolderProvider,
      Provider<ActivityRecorder> serviceStarterProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider,
      Provider<VisitLookup> visitLookupProvider,
      Provider<DatabaseHelperProvider> databaseHelperProvider,
      Provider<JedAIDatabaseHelper> jedAIDatabaseHelperProvider,
      Provider<SystemTimeListener> timeProvider2, Provider<ClusterData> clusterDataProvider,
      Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<TripDataProvider> tripDataProvider, Provider<ObjectCloner> objectClonerProvider,
      Provider<StatsReporter> statsReporterProvider, Provider<JsonReport> jsonReportProvider,
      Provider<StatsStore3> statsStoreProvider, Provider<LocationStore> locationStoreProvider,
      Provider<ApiNotificationScheduler> weekendCalendarProvider,
      Provider<ClusteringAlgorithmImpl> clusteringAlgorithmProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<ReadableDatabase> safeDatabaseReaderProvider,
      Provider<LocationUpdateRequester> appSettingsProvider, Provider<SystemTimeListener> timeProvider3,
      Provider<CountryResolver> countryFilterProvider,
      Provider<JedAITimeline> jedAITimelineProvider,
      Provider<ExtendedTimeline> extendedTimelineProvider,
      Provider<JedAISchedule> jedAIScheduleProvider,
      Provider<PoiConfigManager> poiConfigManagerProvider,
      Provider<GlobalPrivacyChecker> fileBackedStoreProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<PersonalPoiManager> personalPoiManagerProvider,
      Provider<LifecycleListener> lifecycleListenerProvider) {
    // Each parameter goes to the field of the same name, so the order of these assignments does
    // not change the outcome. The positional calls in get() and create are where order matters.
    this.contextProvider = contextProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.timeProvider = timeProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.resultListenerProvider = resultListenerProvider;
    this.flightRecalculatorProvider = flightRecalculatorProvider;
    this.reportStoreProvider = reportStoreProvider;
    this.configListenerProvider = configListenerProvider;
    this.homeOfficeClusterDataProvider = homeOfficeClusterDataProvider;
    this.reportCancellerProvider = reportCancellerProvider;
    this.traceLoggerProvider = traceLoggerProvider;
    this.visitSourceProvider = visitSourceProvider;
    this.reportQueueProvider = reportQueueProvider;
    this.networkCallProvider = networkCallProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.devToolsProvider = devToolsProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.sdkUpgradeManagerProvider = sdkUpgradeManagerProvider;
    this.stringFileWriterProvider = stringFileWriterProvider;
    this.componentHolderProvider = componentHolderProvider;
    this.serviceStarterProvider = serviceStarterProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
    this.visitLookupProvider = visitLookupProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.jedAIDatabaseHelperProvider = jedAIDatabaseHelperProvider;
    // Here the name pairing is the only thing keeping timeProvider2 apart from timeProvider and
    // timeProvider3. Assigning it to either of those fields would compile and move the second time
    // source into another slot.
    this.timeProvider2 = timeProvider2;
    this.clusterDataProvider = clusterDataProvider;
    this.reportIdCreatorProvider = reportIdCreatorProvider;
    this.tripDataProvider = tripDataProvider;
    this.objectClonerProvider = objectClonerProvider;
    this.statsReporterProvider = statsReporterProvider;
    this.jsonReportProvider = jsonReportProvider;
    this.statsStoreProvider = statsStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.weekendCalendarProvider = weekendCalendarProvider;
    this.clusteringAlgorithmProvider = clusteringAlgorithmProvider;
    this.deviceStatusProvider = deviceStatusProvider;
    this.safeDatabaseReaderProvider = safeDatabaseReaderProvider;
    this.appSettingsProvider = appSettingsProvider;
    // timeProvider3 is stored from the third SystemTimeListener parameter, the one after
    // appSettingsProvider in the parameter list. This mirrors where time3 is passed in get().
    this.timeProvider3 = timeProvider3;
    this.countryFilterProvider = countryFilterProvider;
    this.jedAITimelineProvider = jedAITimelineProvider;
    this.extendedTimelineProvider = extendedTimelineProvider;
    this.jedAIScheduleProvider = jedAIScheduleProvider;
    this.poiConfigManagerProvider = poiConfigManagerProvider;
    this.fileBackedStoreProvider = fileBackedStoreProvider;
    this.visitReporterProvider = visitReporterProvider;
    this.personalPoiManagerProvider = personalPoiManagerProvider;
    // Once this last assignment is done, all forty-nine fields hold their handles and the factory
    // is ready for get().
    this.lifecycleListenerProvider = lifecycleListenerProvider;
  }

  /**
   * A new RealtimeReporter is built on every call, because the method ends in a new expression and
   * nothing is cached here. Whether the dependencies themselves are shared between calls depends
   * on the binding behind each Provider, not on this method.
   */
  @Override
  public RealtimeReporter get() {
    // The providers are called one at a time in field order. If one throws, the providers after it
    // are not called, no reporter is built and the exception leaves get().
    Context context = contextProvider.get();
    TimerScheduler timerScheduler = timerSchedulerProvider.get();
    // This is the first of the three SystemTimeListener values. It is passed third, right after
    // timerScheduler.
    SystemTimeListener time = this.timeProvider.get();
    PreferenceStore preferenceStore = preferenceStoreProvider.get();
    ResultListener resultListener = resultListenerProvider.get();
    FlightRecalculator flightRecalculator = flightRecalculatorProvider.get();
    ReportStore reportStore = reportStoreProvider.get();
    ConfigListener configListener = configListenerProvider.get();
    // This value uses the nested HomeOfficeClusterCalculator.ClusterData type and is passed ninth.
    // clusterData, resolved further down, has a separate type and goes twenty-seventh.
    HomeOfficeClusterCalculator.ClusterData homeOfficeClusterData = homeOfficeClusterDataProvider.get();
    ReportCanceller reportCanceller = reportCancellerProvider.get();
    LocationEventLogger traceLogger = traceLoggerProvider.get();
    VisitSource visitSource = visitSourceProvider.get();
    ReportQueue reportQueue = reportQueueProvider.get();
    NetworkCall networkCall = networkCallProvider.get();
    SystemTime systemTime = systemTimeProvider.get();
    DevTools devTools = devToolsProvider.get();
    LocationDao locationDao = locationDaoProvider.get();
    SDKUpgradeManager sdkUpgradeManager = sdkUpgradeManagerProvider.get();
    LogFileWriter stringFileWriter = stringFileWriterProvider.get();
    ComponentHolder componentHolder = componentHolderProvider.get();
    ActivityRecorder serviceStarter = serviceStarterProvider.get();
    DistanceCalculator distanceCalculator = distanceCalculatorProvider.get();
    VisitLookup visitLookup = visitLookupProvider.get();
    // The field is read with this. as a prefix, but no local or parameter in get() shares its
    // name, so the prefix changes nothing here.
    DatabaseHelperProvider databaseHelper = this.databaseHelperProvider.get();
    JedAIDatabaseHelper jedAIDatabaseHelper = jedAIDatabaseHelperProvider.get();
    // This is the second time listener. In the reporter call it is the twenty-sixth argument,
    // between jedAIDatabaseHelper and clusterData.
    SystemTimeListener time2 = this.timeProvider2.get();
    ClusterData clusterData = clusterDataProvider.get();
    ReportIDCreator reportIdCreator = reportIdCreatorProvider.get();
    TripDataProvider tripData = this.tripDataProvider.get();
    ObjectCloner objectCloner = objectClonerProvider.get();
    StatsReporter statsReporter = statsReporterProvider.get();
    JsonReport jsonReport = jsonReportProvider.get();
    StatsStore3 statsStore = statsStoreProvider.get();
    LocationStore locationStore = locationStoreProvider.get();
    // The local name matches the field, not the type. The value is an ApiNotificationScheduler and
    // is passed by position like all the others.
    ApiNotificationScheduler weekendCalendar = weekendCalendarProvider.get();
    ClusteringAlgorithmImpl clusteringAlgorithm = clusteringAlgorithmProvider.get();
    DeviceStatus deviceStatus = deviceStatusProvider.get();
    ReadableDatabase safeDatabaseReader = safeDatabaseReaderProvider.get();
    LocationUpdateRequester appSettings = appSettingsProvider.get();
    // This is the third time listener. It is the fortieth argument, after appSettings and before
    // countryFilter.
    SystemTimeListener time3 = this.timeProvider3.get();
    CountryResolver countryFilter = countryFilterProvider.get();
    JedAITimeline jedAITimeline = jedAITimelineProvider.get();
    ExtendedTimeline extendedTimeline = extendedTimelineProvider.get();
    JedAISchedule jedAISchedule = jedAIScheduleProvider.get();
    PoiConfigManager poiConfigManager = poiConfigManagerProvider.get();
    GlobalPrivacyChecker fileBackedStore = fileBackedStoreProvider.get();
    // Resolved but not passed to the reporter
    visitReporterProvider.get();
    // The visit reporter's value is left out of the call, so personalPoiManager follows
    // fileBackedStore directly as the forty-seventh argument. Adding that value back would shift
    // every later position.
    PersonalPoiManager personalPoiManager = personalPoiManagerProvider.get();
    // lifecycleListener is resolved last and passed as the final reporter argument.
    LifecycleListener lifecycleListener = lifecycleListenerProvider.get();
    // Only 48 of the 49 resolved values are passed, because the visit reporter is left out. The argument order must match the RealtimeReporter constructor. The three
    // SystemTimeListener values go in as time, time2 and time3, in that order, and nothing but position
    // keeps them apart.
    return new RealtimeReporter(context, timerScheduler, time, preferenceStore, resultListener, flightRecalculator, reportStore, configListener, homeOfficeClusterData, reportCanceller, traceLogger, visitSource, reportQueue, networkCall, systemTime, devTools, locationDao, sdkUpgradeManager, stringFileWriter, componentHolder, serviceStarter, distanceCalculator, visitLookup, databaseHelper, jedAIDatabaseHelper, time2, clusterData, reportIdCreator, tripData, objectCloner, statsReporter, jsonReport, statsStore, locationStore, weekendCalendar, clusteringAlgorithm, deviceStatus, safeDatabaseReader, appSettings, time3, countryFilter, jedAITimeline, extendedTimeline, jedAISchedule, poiConfigManager, fileBackedStore, personalPoiManager, lifecycleListener);
  }

  /**
   * This static entry point returns a new factory on every call and does no work beyond storing
   * the handles. Callers can build it early without triggering any provider, since nothing is
   * resolved until get().
   */
  public static RealtimeReporterFactory create(Provider<Context> contextProvider,
      Provider<TimerScheduler> timerSchedulerProvider, Provider<SystemTimeListener> timeProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ResultListener> resultListenerProvider,
      Provider<FlightRecalculator> flightRecalculatorProvider,
      Provider<ReportStore> reportStoreProvider, Provider<ConfigListener> configListenerProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> homeOfficeClusterDataProvider,
      Provider<ReportCanceller> reportCancellerProvider, Provider<LocationEventLogger> traceLoggerProvider,
      Provider<VisitSource> visitSourceProvider, Provider<ReportQueue> reportQueueProvider,
      Provider<NetworkCall> networkCallProvider, Provider<SystemTime> systemTimeProvider,
      Provider<DevTools> devToolsProvider, Provider<LocationDao> locationDaoProvider,
      Provider<SDKUpgradeManager> sdkUpgradeManagerProvider,
      Provider<LogFileWriter> stringFileWriterProvider,
      Provider<ComponentHolder> componentHolderProvider,
      Provider<ActivityRecorder> serviceStarterProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider,
      Provider<VisitLookup> visitLookupProvider,
      Provider<DatabaseHelperProvider> databaseHelperProvider,
      Provider<JedAIDatabaseHelper> jedAIDatabaseHelperProvider,
      Provider<SystemTimeListener> timeProvider2, Provider<ClusterData> clusterDataProvider,
      Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<TripDataProvider> tripDataProvider, Provider<ObjectCloner> objectClonerProvider,
      Provider<StatsReporter> statsReporterProvider, Provider<JsonReport> jsonReportProvider,
      Provider<StatsStore3> statsStoreProvider, Provider<LocationStore> locationStoreProvider,
      Provider<ApiNotificationScheduler> weekendCalendarProvider,
      Provider<ClusteringAlgorithmImpl> clusteringAlgorithmProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<ReadableDatabase> safeDatabaseReaderProvider,
      Provider<LocationUpdateRequester> appSettingsProvider, Provider<SystemTimeListener> timeProvider3,
      Provider<CountryResolver> countryFilterProvider,
      Provider<JedAITimeline> jedAITimelineProvider,
      Provider<ExtendedTimeline> extendedTimelineProvider,
      Provider<JedAISchedule> jedAIScheduleProvider,
      Provider<PoiConfigManager> poiConfigManagerProvider,
      Provider<GlobalPrivacyChecker> fileBackedStoreProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<PersonalPoiManager> personalPoiManagerProvider,
      Provider<LifecycleListener> lifecycleListenerProvider) {
    // Arguments are passed by position. Several share a type, such as the three
    // Provider<SystemTimeListener> parameters, so a swap here still compiles and silently rewires the
    // reporter.
    return new RealtimeReporterFactory(contextProvider, timerSchedulerProvider, timeProvider, preferenceStoreProvider, resultListenerProvider, flightRecalculatorProvider, reportStoreProvider, configListenerProvider, homeOfficeClusterDataProvider, reportCancellerProvider, traceLoggerProvider, visitSourceProvider, reportQueueProvider, networkCallProvider, systemTimeProvider, devToolsProvider, locationDaoProvider, sdkUpgradeManagerProvider, stringFileWriterProvider, componentHolderProvider, serviceStarterProvider, distanceCalculatorProvider, visitLookupProvider, databaseHelperProvider, jedAIDatabaseHelperProvider, timeProvider2, clusterDataProvider, reportIdCreatorProvider, tripDataProvider, objectClonerProvider, statsReporterProvider, jsonReportProvider, statsStoreProvider, locationStoreProvider, weekendCalendarProvider, clusteringAlgorithmProvider, deviceStatusProvider, safeDatabaseReaderProvider, appSettingsProvider, timeProvider3, countryFilterProvider, jedAITimelineProvider, extendedTimelineProvider, jedAIScheduleProvider, poiConfigManagerProvider, fileBackedStoreProvider, visitReporterProvider, personalPoiManagerProvider, lifecycleListenerProvider);
  }
}
