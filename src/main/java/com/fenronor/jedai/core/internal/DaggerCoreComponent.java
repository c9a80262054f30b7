package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.core.api.DaggerJedAIApiComponent;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The implementation of {@link CoreComponent}, written in the form Dagger generates: every object comes from the
 * first commit's factories (or, where a class has none, from its {@code @Inject} constructor or its module's
 * {@code @Provides} method), wired once in {@link #initialize()}; singletons are held by {@link DoubleCheck}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class DaggerCoreComponent implements CoreComponent, CoreDependencies {
    private final Context context;
    private final Handler handler;
    private final String config;
    private final PlaybackConfig playbackConfig;
    private final ApiModule apiModule;
    private final ThreadModule threadModule;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final com.fenronor.jedai.core.internal.Clusters clusters = new com.fenronor.jedai.core.internal.Clusters();
    private final com.fenronor.jedai.core.internal.StorageModule storageModule = new com.fenronor.jedai.core.internal.StorageModule();
    private final com.fenronor.jedai.core.internal.NetworkModule networkModule = new com.fenronor.jedai.core.internal.NetworkModule();
    private final com.fenronor.jedai.core.internal.PlaybackProviderModule playbackProviderModule = new com.fenronor.jedai.core.internal.PlaybackProviderModule();
    private final com.fenronor.jedai.core.internal.ReportModule reportModule = new com.fenronor.jedai.core.internal.ReportModule();
    private final com.fenronor.jedai.core.internal.ServicesModule servicesModule = new com.fenronor.jedai.core.internal.ServicesModule();
    private final com.fenronor.jedai.core.internal.JedAIApiModule jedAIApiModule = new com.fenronor.jedai.core.internal.JedAIApiModule();
    private final com.fenronor.jedai.core.internal.ExecutorModule executorModule = new com.fenronor.jedai.core.internal.ExecutorModule();
    private final com.fenronor.jedai.core.internal.LocationModule locationModule = new com.fenronor.jedai.core.internal.LocationModule();
    private final com.fenronor.jedai.core.internal.TransportationModelModule transportationModelModule = new com.fenronor.jedai.core.internal.TransportationModelModule();
    private final com.fenronor.jedai.core.internal.INetworkFactory iNetworkFactory = new com.fenronor.jedai.core.internal.INetworkFactory();
    private final com.fenronor.jedai.core.internal.ProfileConfigurator profileConfigurator = new com.fenronor.jedai.core.internal.ProfileConfigurator();
    private final com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule clusteringAlgorithmModule = new com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule();
    private final com.fenronor.jedai.core.internal.ProvidersModule providersModule = new com.fenronor.jedai.core.internal.ProvidersModule();
    private final com.fenronor.jedai.core.internal.PayloadModule payloadModule = new com.fenronor.jedai.core.internal.PayloadModule();
    private final com.fenronor.jedai.core.internal.DeviceStatusModule deviceStatusModule = new com.fenronor.jedai.core.internal.DeviceStatusModule();
    private final com.fenronor.jedai.core.internal.DatabaseModule databaseModule = new com.fenronor.jedai.core.internal.DatabaseModule();
    private final com.fenronor.jedai.core.internal.JedAITimelineModule jedAITimelineModule = new com.fenronor.jedai.core.internal.JedAITimelineModule();
    private final com.fenronor.jedai.core.internal.CoreServicesModule coreServicesModule = new com.fenronor.jedai.core.internal.CoreServicesModule();
    private Provider<com.fenronor.jedai.core.api.JedAIApiInternal> p0_JedAIApiInternal;
    private Provider<com.fenronor.jedai.core.common.SystemTime> p1_SystemTime;
    private Provider<com.fenronor.jedai.core.internal.FileUtils> p2_FileUtils;
    private Provider<com.fenronor.jedai.core.internal.TimeSource> p3_TimeSource;
    private Provider<kotlinx.coroutines.android.HandlerDispatcher> p4_HandlerDispatcher;
    private Provider<kotlinx.coroutines.android.HandlerDispatcher> p5_HandlerDispatcher;
    private Provider<android.os.Handler> p6_Handler;
    private Provider<android.os.HandlerThread> p7_HandlerThread;
    private Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory> p8_ISharedPreferencesFactory;
    private Provider<com.fenronor.jedai.core.network.INetworkFactory> p9_INetworkFactory;
    private Provider<com.fenronor.jedai.core.internal.RealtimeReporter> p10_RealtimeReporter;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler> p11_TimerScheduler;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler2> p12_TimerScheduler2;
    private Provider<com.fenronor.jedai.core.internal.PositionStore> p13_PositionStore;
    private Provider<com.fenronor.jedai.core.internal.ReportTaskFactory> p14_ReportTaskFactory;
    private Provider<com.fenronor.jedai.core.internal.LogFileWriter> p15_LogFileWriter;
    private Provider<android.os.Handler> p16_Handler;
    private Provider<android.os.HandlerThread> p17_HandlerThread;
    private Provider<com.fenronor.jedai.core.internal.HandlerSchedulerImpl> p18_HandlerSchedulerImpl;
    private Provider<com.fenronor.jedai.core.internal.ReportCanceller> p19_ReportCanceller;
    private Provider<com.fenronor.jedai.core.internal.SharedPreferencesFactoryImpl> p20_SharedPreferencesFactoryImpl;
    private Provider<com.fenronor.jedai.core.internal.MainThreadPoster> p21_MainThreadPoster;
    private Provider<com.fenronor.jedai.core.internal.ReportScheduler> p22_ReportScheduler;
    private Provider<com.fenronor.jedai.core.internal.SystemTimeListener> p23_SystemTimeListener;
    private Provider<com.fenronor.jedai.core.internal.JedAIApiInternal> p24_JedAIApiInternal;
    private Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> p25_JedAIDatabaseHelper;
    private Provider<com.fenronor.jedai.core.internal.LocationUpdateRequester> p26_LocationUpdateRequester;
    private Provider<com.fenronor.jedai.core.internal.LocationRequestHandler> p27_LocationRequestHandler;
    private Provider<com.fenronor.jedai.core.internal.ErrorReporter> p28_ErrorReporter;
    private Provider<com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData> p29_ClusterData;
    private Provider<com.fenronor.jedai.core.internal.PlaybackReplayer> p30_PlaybackReplayer;
    private Provider<android.os.Handler> p31_Handler;
    private Provider<android.os.HandlerThread> p32_HandlerThread;
    private Provider<com.fenronor.jedai.core.internal.ObfuscatedRecordParser> p33_ObfuscatedRecordParser;
    private Provider<com.fenronor.jedai.core.internal.PreferenceStore> p34_PreferenceStore;
    private Provider<com.fenronor.jedai.core.internal.ResultListener> p35_ResultListener;
    private Provider<com.fenronor.jedai.core.internal.PeriodicSweeper> p36_PeriodicSweeper;
    private Provider<com.fenronor.jedai.core.internal.ClusterStore> p37_ClusterStore;
    private Provider<com.fenronor.jedai.core.internal.TaskScheduler> p38_TaskScheduler;
    private Provider<com.fenronor.jedai.core.internal.HomeOfficeConditions> p39_HomeOfficeConditions;
    private Provider<java.util.concurrent.Executor> p40_Executor;
    private Provider<com.fenronor.jedai.core.internal.FlightRecalculator> p41_FlightRecalculator;
    private Provider<com.fenronor.jedai.core.internal.LocationEventLogger> p42_LocationEventLogger;
    private Provider<com.fenronor.jedai.core.internal.VisitSource> p43_VisitSource;
    private Provider<com.fenronor.jedai.core.internal.VisitTracker2> p44_VisitTracker2;
    private Provider<com.fenronor.jedai.core.internal.VisitTracker> p45_VisitTracker;
    private Provider<com.fenronor.jedai.core.internal.ReportQueue> p46_ReportQueue;
    private Provider<com.fenronor.jedai.core.internal.LocationDao> p47_LocationDao;
    private Provider<com.fenronor.jedai.core.internal.LocationRequestManager> p48_LocationRequestManager;
    private Provider<com.fenronor.jedai.core.internal.LocationUpdateListener> p49_LocationUpdateListener;
    private Provider<com.fenronor.jedai.core.internal.VisitReporter> p50_VisitReporter;
    private Provider<com.fenronor.jedai.core.internal.SessionUploader> p51_SessionUploader;
    private Provider<com.fenronor.jedai.core.internal.ReportJsonWriter> p52_ReportJsonWriter;
    private Provider<com.fenronor.jedai.core.internal.ClusterData> p53_ClusterData;
    private Provider<com.fenronor.jedai.core.internal.DatabaseHelper> p54_DatabaseHelper;
    private Provider<com.fenronor.jedai.core.internal.StringResolver> p55_StringResolver;
    private Provider<com.fenronor.jedai.core.internal.NetworkCall> p56_NetworkCall;
    private Provider<com.fenronor.jedai.core.internal.GetRequest> p57_GetRequest;
    private Provider<com.fenronor.jedai.core.internal.Response> p58_Response;
    private Provider<com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory> p59_ActivityInVehicleEventFactory;
    private Provider<com.fenronor.jedai.common.DevTools> p60_DevTools;
    private Provider<com.fenronor.jedai.core.internal.SDKUpgradeManager> p61_SDKUpgradeManager;
    private Provider<com.fenronor.jedai.core.internal.ComponentHolder> p62_ComponentHolder;
    private Provider<com.fenronor.jedai.core.internal.ConfigManager> p63_ConfigManager;
    private Provider<com.fenronor.jedai.core.internal.PathProvider> p64_PathProvider;
    private Provider<com.fenronor.jedai.core.internal.SettingsHolder> p65_SettingsHolder;
    private Provider<com.fenronor.jedai.core.internal.SdkConfigLoader> p66_SdkConfigLoader;
    private Provider<com.fenronor.jedai.core.internal.InternalFileResolver> p67_InternalFileResolver;
    private Provider<com.fenronor.jedai.core.internal.SDKConfigParser> p68_SDKConfigParser;
    private Provider<com.fenronor.jedai.core.internal.LocalConfigHolder> p69_LocalConfigHolder;
    private Provider<com.fenronor.jedai.core.internal.LicenseManager> p70_LicenseManager;
    private Provider<com.fenronor.jedai.core.internal.ServiceStarter> p71_ServiceStarter;
    private Provider<com.fenronor.jedai.core.internal.AppDatabase> p72_AppDatabase;
    private Provider<com.fenronor.jedai.core.internal.MainDispatcher> p73_MainDispatcher;
    private Provider<com.fenronor.jedai.core.internal.BackgroundDispatcher> p74_BackgroundDispatcher;
    private Provider<com.fenronor.jedai.core.internal.TaskRunner> p75_TaskRunner;
    private Provider<com.fenronor.jedai.core.internal.TripDataProvider> p76_TripDataProvider;
    private Provider<com.fenronor.jedai.core.internal.TripProcessor> p77_TripProcessor;
    private Provider<com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm> p78_ClusteringAlgorithm;
    private Provider<com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmImpl> p79_ClusteringAlgorithmImpl;
    private Provider<com.fenronor.jedai.core.internal.Cloner> p80_Cloner;
    private Provider<com.fenronor.jedai.core.internal.DistanceCalculator> p81_DistanceCalculator;
    private Provider<com.fenronor.jedai.core.internal.VisitLookup> p82_VisitLookup;
    private Provider<com.fenronor.jedai.core.internal.DatabaseHelperProvider> p83_DatabaseHelperProvider;
    private Provider<com.fenronor.jedai.core.internal.ObjectCloner> p84_ObjectCloner;
    private Provider<com.fenronor.jedai.core.internal.JsonReport> p85_JsonReport;
    private Provider<com.fenronor.jedai.core.internal.GeofenceManager> p86_GeofenceManager;
    private Provider<com.fenronor.jedai.core.internal.JedAIApiWrapperThreadSafe> p87_JedAIApiWrapperThreadSafe;
    private Provider<com.fenronor.jedai.core.internal.PlaceDetectorFactory> p88_PlaceDetectorFactory;
    private Provider<com.fenronor.jedai.core.internal.PoiStorage> p89_PoiStorage;
    private Provider<com.fenronor.jedai.core.internal.LocationStore> p90_LocationStore;
    private Provider<com.fenronor.jedai.core.internal.ApiNotificationScheduler> p91_ApiNotificationScheduler;
    private Provider<com.fenronor.jedai.core.internal.ApiRegistry> p92_ApiRegistry;
    private Provider<com.fenronor.jedai.core.internal.CountryCodeProvider> p93_CountryCodeProvider;
    private Provider<com.fenronor.jedai.core.internal.ClusteringAlgorithmImpl> p94_ClusteringAlgorithmImpl;
    private Provider<com.fenronor.jedai.core.internal.ClusteringAlgorithmImpl_Factory> p95_ClusteringAlgorithmImpl_Factory;
    private Provider<com.fenronor.jedai.core.internal.DeviceStatus> p96_DeviceStatus;
    private Provider<com.fenronor.jedai.core.internal.DeviceStatusImpl> p97_DeviceStatusImpl;
    private Provider<com.fenronor.jedai.core.internal.ActivityStateTracker> p98_ActivityStateTracker;
    private Provider<com.fenronor.jedai.core.internal.ActivityStorage> p99_ActivityStorage;
    private Provider<com.fenronor.jedai.core.internal.LocationCache> p100_LocationCache;
    private Provider<com.fenronor.jedai.core.internal.ReadableDatabase> p101_ReadableDatabase;
    private Provider<com.fenronor.jedai.core.internal.CountryResolver> p102_CountryResolver;
    private Provider<com.fenronor.jedai.common.timeline.JedAITimeline> p103_JedAITimeline;
    private Provider<com.fenronor.jedai.core.internal.TimelineProvider> p104_TimelineProvider;
    private Provider<com.fenronor.jedai.core.internal.ExtendedTimeline> p105_ExtendedTimeline;
    private Provider<com.fenronor.jedai.common.schedule.JedAISchedule> p106_JedAISchedule;
    private Provider<com.fenronor.jedai.core.internal.ScheduleGenerator> p107_ScheduleGenerator;
    private Provider<com.fenronor.jedai.core.internal.SlotRepository> p108_SlotRepository;
    private Provider<com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator> p109_HomeOfficeClusterCalculator;
    private Provider<com.fenronor.jedai.core.internal.UrlFactory> p110_UrlFactory;
    private Provider<com.fenronor.jedai.core.internal.MainThreadRunner> p111_MainThreadRunner;
    private Provider<com.fenronor.jedai.core.internal.ActivityRecognitionController> p112_ActivityRecognitionController;

    private void initialize() {
        p0_JedAIApiInternal = com.fenronor.jedai.core.internal.JedAIApiFactory.create(apiModule);
        p2_FileUtils = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.FileUtils>) () -> new com.fenronor.jedai.core.internal.FileUtils());
        p3_TimeSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReaderFactory.create());
        p1_SystemTime = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaybackSystemTimeFactory.create(clusters, InstanceFactory.create(playbackConfig), p2_FileUtils, p3_TimeSource));
        p4_HandlerDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.DispatcherFactory.create(clusters, InstanceFactory.create(mainHandler)));
        p7_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.CenterLatitudeFactory.create(clusters));
        p6_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.BackgroundHandlerFactory.create(clusters, InstanceFactory.create(playbackConfig), p7_HandlerThread, InstanceFactory.create(mainHandler)));
        p5_HandlerDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.DispatcherFactory.create(clusters, p6_Handler));
        p8_ISharedPreferencesFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryProvider.create(storageModule));
        p9_INetworkFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.NetworkFactoryProvider_Factory.create(networkModule));
        p17_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p16_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p17_HandlerThread));
        p15_LogFileWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ContextHandlerFactory.create(InstanceFactory.create(context), p16_Handler));
        p14_ReportTaskFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportTaskFactoryProvider.create(p15_LogFileWriter, p1_SystemTime));
        p18_HandlerSchedulerImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SchedulerFactory.create());
        p13_PositionStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PositionStore>) () -> playbackProviderModule.providePositionStore(playbackConfig, DoubleCheck.lazy(p14_ReportTaskFactory), DoubleCheck.lazy(p18_HandlerSchedulerImpl)));
        p20_SharedPreferencesFactoryImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryImplFactory.create());
        p19_ReportCanceller = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ReportCanceller>) () -> reportModule.provideReportCanceller(context, p20_SharedPreferencesFactoryImpl.get(), p1_SystemTime.get()));
        p21_MainThreadPoster = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerWrapperFactory.create(InstanceFactory.create(mainHandler)));
        p12_TimerScheduler2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimerScheduler2Factory.create(p13_PositionStore, InstanceFactory.create(mainHandler), p19_ReportCanceller, p21_MainThreadPoster));
        p22_ReportScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportSchedulerFactory.create(p13_PositionStore, InstanceFactory.create(mainHandler), p19_ReportCanceller, p21_MainThreadPoster));
        p11_TimerScheduler = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimerScheduler>) () -> playbackProviderModule.provideTimerScheduler(playbackConfig, DoubleCheck.lazy(p12_TimerScheduler2), DoubleCheck.lazy(p22_ReportScheduler)));
        p25_JedAIDatabaseHelper = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIDatabaseHelperFactory.create(InstanceFactory.create(context)));
        p29_ClusterData = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterDataFactory.create(clusters, MISSING(com.fenronor.jedai.core.internal.HomeLocation)));
        p28_ErrorReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ErrorReporterFactory.create(MISSING(com.fenronor.jedai.core.internal.ReportStore), InstanceFactory.create(context), MISSING(com.fenronor.jedai.core.reporter.ReportIDCreator), p29_ClusterData));
        p27_LocationRequestHandler = (Provider<com.fenronor.jedai.core.internal.LocationRequestHandler>) () -> new com.fenronor.jedai.core.internal.LocationRequestHandler(p28_ErrorReporter.get());
        p32_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p31_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p32_HandlerThread));
        p33_ObfuscatedRecordParser = DoubleCheck.provider(com.fenronor.jedai.core.internal.SimpleFactory.create());
        p30_PlaybackReplayer = (Provider<com.fenronor.jedai.core.internal.PlaybackReplayer>) () -> new com.fenronor.jedai.core.internal.PlaybackReplayer(mainHandler, p31_Handler.get(), p22_ReportScheduler.get(), p3_TimeSource.get(), p33_ObfuscatedRecordParser.get(), playbackConfig);
        p26_LocationUpdateRequester = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaybackEngineFactory.create(servicesModule, InstanceFactory.create(playbackConfig), p27_LocationRequestHandler, p30_PlaybackReplayer));
        p24_JedAIApiInternal = DoubleCheck.provider(com.fenronor.jedai.core.internal.ApiInternalFactory.create(InstanceFactory.create(context), p25_JedAIDatabaseHelper, p1_SystemTime, p8_ISharedPreferencesFactory, p26_LocationUpdateRequester));
        p23_SystemTimeListener = (Provider<com.fenronor.jedai.core.internal.SystemTimeListener>) () -> jedAIApiModule.provideSystemTimeListener(p24_JedAIApiInternal.get());
        p34_PreferenceStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PreferenceStore>) () -> new com.fenronor.jedai.core.internal.PreferenceStore(context, p20_SharedPreferencesFactoryImpl.get()));
        p37_ClusterStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ClusterStore>) () -> clusters.provideClusterStore(p25_JedAIDatabaseHelper.get()));
        p39_HomeOfficeConditions = com.fenronor.jedai.core.internal.HomeOfficeConditionsFactory.create(InstanceFactory.create(context), p29_ClusterData);
        p40_Executor = com.fenronor.jedai.core.internal.ExecutorFactory.create(executorModule);
        p38_TaskScheduler = com.fenronor.jedai.core.internal.ServiceFactory4.create(p1_SystemTime, p37_ClusterStore, p39_HomeOfficeConditions, p40_Executor, p21_MainThreadPoster);
        p36_PeriodicSweeper = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceBundleFactory.create(p1_SystemTime, p37_ClusterStore, p38_TaskScheduler, p11_TimerScheduler));
        p35_ResultListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterProviderFactory.create(executorModule, p36_PeriodicSweeper));
        p41_FlightRecalculator = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.FlightRecalculator>) () -> new com.fenronor.jedai.core.internal.FlightRecalculator());
        p42_LocationEventLogger = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceFactory3.create(p15_LogFileWriter, p1_SystemTime));
        p46_ReportQueue = com.fenronor.jedai.core.internal.DatabaseBackedFactory.create(p25_JedAIDatabaseHelper);
        p49_LocationUpdateListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.LocationRequestManagerFactory.create(p11_TimerScheduler, InstanceFactory.create(context), p25_JedAIDatabaseHelper, p1_SystemTime, p29_ClusterData, p26_LocationUpdateRequester));
        p48_LocationRequestManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.ModelExecutorFactory3.create(locationModule, p49_LocationUpdateListener));
        p47_LocationDao = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterCalculatorFactory.create(locationModule, InstanceFactory.create(context), p25_JedAIDatabaseHelper, p26_LocationUpdateRequester, p29_ClusterData, MISSING(com.fenronor.jedai.core.internal.ReportStore), p1_SystemTime, p48_LocationRequestManager));
        p45_VisitTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceFactory5.create(transportationModelModule, InstanceFactory.create(context), p29_ClusterData, p1_SystemTime, p26_LocationUpdateRequester, p46_ReportQueue, p47_LocationDao));
        p53_ClusterData = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ClusterData>) () -> new com.fenronor.jedai.core.internal.ClusterData());
        p54_DatabaseHelper = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DatabaseHelper>) () -> new com.fenronor.jedai.core.internal.DatabaseHelper(context, p20_SharedPreferencesFactoryImpl.get()));
        p52_ReportJsonWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterData_Factory.create(InstanceFactory.create(context), p53_ClusterData, p54_DatabaseHelper, p1_SystemTime, MISSING(com.fenronor.jedai.core.internal.GlobalPrivacyChecker)));
        p55_StringResolver = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.StringResolver>) () -> new com.fenronor.jedai.core.internal.StringResolver(context, p8_ISharedPreferencesFactory.get()));
        p51_SessionUploader = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SessionUploader>) () -> new com.fenronor.jedai.core.internal.SessionUploader(context, p52_ReportJsonWriter.get(), MISSING(com.fenronor.jedai.core.reporter.ReportIDCreator).get(), p47_LocationDao.get(), p25_JedAIDatabaseHelper.get(), p46_ReportQueue.get(), p55_StringResolver.get(), MISSING(com.fenronor.jedai.core.internal.GlobalPrivacyChecker).get()));
        p50_VisitReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitReporterFactory.create(MISSING(com.fenronor.jedai.core.internal.GlobalPrivacyChecker), p51_SessionUploader, MISSING(com.fenronor.jedai.core.internal.ConfigProvider), MISSING(com.fenronor.jedai.core.internal.ReportStore)));
        p44_VisitTracker2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.SessionFactory4.create(p45_VisitTracker, p46_ReportQueue, MISSING(com.fenronor.jedai.core.internal.ConfigProvider), p50_VisitReporter));
        p43_VisitSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitSourceFactory.create(transportationModelModule, p44_VisitTracker2));
        p58_Response = com.fenronor.jedai.core.internal.ResponseFactory.create();
        p59_ActivityInVehicleEventFactory = (Provider<com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory>) () -> new com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory();
        p57_GetRequest = DoubleCheck.provider(com.fenronor.jedai.core.internal.GetRequestFactory.create(p58_Response, MISSING(com.fenronor.jedai.core.internal.EventConfigHolder), p59_ActivityInVehicleEventFactory, p1_SystemTime, MISSING(com.fenronor.jedai.core.internal.EventDispatcher), p21_MainThreadPoster));
        p56_NetworkCall = com.fenronor.jedai.core.internal.NetworkCallFactory.create(iNetworkFactory, p57_GetRequest);
        p60_DevTools = DoubleCheck.provider((Provider<com.fenronor.jedai.common.DevTools>) () -> clusters.provideDevTools(p43_VisitSource.get(), p46_ReportQueue.get(), MISSING(com.fenronor.jedai.core.internal.ReportStore).get(), p42_LocationEventLogger.get()));
        p61_SDKUpgradeManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SDKUpgradeManager>) () -> new com.fenronor.jedai.core.internal.SDKUpgradeManager());
        p65_SettingsHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SettingsHolder>) () -> new com.fenronor.jedai.core.internal.SettingsHolder());
        p64_PathProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PathProvider>) () -> new com.fenronor.jedai.core.internal.PathProvider(p65_SettingsHolder.get()));
        p67_InternalFileResolver = DoubleCheck.provider(com.fenronor.jedai.core.internal.InternalFileResolverFactory.create());
        p68_SDKConfigParser = (Provider<com.fenronor.jedai.core.internal.SDKConfigParser>) () -> new com.fenronor.jedai.core.internal.SDKConfigParser();
        p66_SdkConfigLoader = DoubleCheck.provider(com.fenronor.jedai.core.internal.ConfigListener.create(InstanceFactory.create(context), p67_InternalFileResolver, p68_SDKConfigParser));
        p69_LocalConfigHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LocalConfigHolder>) () -> new com.fenronor.jedai.core.internal.LocalConfigHolder());
        p63_ConfigManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ConfigManager>) () -> new com.fenronor.jedai.core.internal.ConfigManager(p64_PathProvider.get(), p35_ResultListener.get(), p66_SdkConfigLoader.get(), p69_LocalConfigHolder.get(), p21_MainThreadPoster.get(), MISSING(com.fenronor.jedai.core.internal.JedAIWeekData).get(), p65_SettingsHolder.get()));
        p70_LicenseManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LicenseManager>) () -> new com.fenronor.jedai.core.internal.LicenseManager());
        p62_ComponentHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ComponentHolder>) () -> new com.fenronor.jedai.core.internal.ComponentHolder(p63_ConfigManager.get(), p70_LicenseManager.get(), p52_ReportJsonWriter.get()));
        p72_AppDatabase = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.AppDatabase>) () -> new com.fenronor.jedai.core.internal.AppDatabase());
        p74_BackgroundDispatcher = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.BackgroundDispatcher>) () -> new com.fenronor.jedai.core.internal.BackgroundDispatcher());
        p73_MainDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIApiComponent.create(profileConfigurator, p74_BackgroundDispatcher));
        p75_TaskRunner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TaskRunner>) () -> new com.fenronor.jedai.core.internal.TaskRunner());
        p79_ClusteringAlgorithmImpl = DoubleCheck.provider(com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmImpl_Factory.create());
        p78_ClusteringAlgorithm = DoubleCheck.provider(com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule_ProvideMeanShiftFactory.create(clusteringAlgorithmModule, p79_ClusteringAlgorithmImpl));
        p77_TripProcessor = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TripProcessor>) () -> new com.fenronor.jedai.core.internal.TripProcessor(p25_JedAIDatabaseHelper.get(), p78_ClusteringAlgorithm.get(), p1_SystemTime.get()));
        p76_TripDataProvider = DoubleCheck.provider(com.fenronor.jedai.core.internal.ProvideTripDataFactory.create(providersModule, p77_TripProcessor));
        p80_Cloner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.Cloner>) () -> new com.fenronor.jedai.core.internal.Cloner());
        p71_ServiceStarter = com.fenronor.jedai.core.internal.ServiceStarterFactory.create(p72_AppDatabase, p73_MainDispatcher, p75_TaskRunner, MISSING(com.fenronor.jedai.core.internal.ServiceComponent), p76_TripDataProvider, p56_NetworkCall, p47_LocationDao, p54_DatabaseHelper, p80_Cloner);
        p81_DistanceCalculator = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DistanceCalculator>) () -> new com.fenronor.jedai.core.internal.DistanceCalculator());
        p82_VisitLookup = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.VisitLookup>) () -> new com.fenronor.jedai.core.internal.VisitLookup());
        p83_DatabaseHelperProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DatabaseHelperProvider>) () -> new com.fenronor.jedai.core.internal.DatabaseHelperProvider());
        p84_ObjectCloner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ObjectCloner>) () -> new com.fenronor.jedai.core.internal.ObjectCloner());
        p87_JedAIApiWrapperThreadSafe = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIApiWrapperFactory.create(p6_Handler));
        p88_PlaceDetectorFactory = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PlaceDetectorFactory>) () -> new com.fenronor.jedai.core.internal.PlaceDetectorFactory(context));
        p89_PoiStorage = DoubleCheck.provider(com.fenronor.jedai.core.internal.PersonalPoiSourceFactory.create(payloadModule, InstanceFactory.create(context), MISSING(com.fenronor.jedai.common.poi.PersonalPoiManager), MISSING(com.fenronor.jedai.core.internal.PoiSource)));
        p86_GeofenceManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.RequestFactory.create(InstanceFactory.create(context), p56_NetworkCall, p29_ClusterData, p87_JedAIApiWrapperThreadSafe, p26_LocationUpdateRequester, p88_PlaceDetectorFactory, p89_PoiStorage));
        p85_JsonReport = DoubleCheck.provider(com.fenronor.jedai.core.internal.JsonReportFactory.create(payloadModule, p86_GeofenceManager));
        p90_LocationStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.ProvideLocationStoreFactory.create(providersModule, InstanceFactory.create(context)));
        p92_ApiRegistry = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ApiRegistry>) () -> new com.fenronor.jedai.core.internal.ApiRegistry());
        p93_CountryCodeProvider = (Provider<com.fenronor.jedai.core.internal.CountryCodeProvider>) () -> new com.fenronor.jedai.core.internal.CountryCodeProvider();
        p91_ApiNotificationScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.WeekendCalendarFactory.create(p92_ApiRegistry, p11_TimerScheduler, InstanceFactory.create(context), p93_CountryCodeProvider, p21_MainThreadPoster));
        p95_ClusteringAlgorithmImpl_Factory = com.fenronor.jedai.core.internal.ClusteringAlgorithm.create(p20_SharedPreferencesFactoryImpl);
        p94_ClusteringAlgorithmImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusteringAlgorithmImplFactory.create(clusters, p95_ClusteringAlgorithmImpl_Factory));
        p99_ActivityStorage = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityStorage>) () -> new com.fenronor.jedai.core.internal.ActivityStorage(context, p8_ISharedPreferencesFactory.get()));
        p100_LocationCache = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LocationCache>) () -> new com.fenronor.jedai.core.internal.LocationCache(p47_LocationDao.get()));
        p98_ActivityStateTracker = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityStateTracker>) () -> new com.fenronor.jedai.core.internal.ActivityStateTracker(p1_SystemTime.get(), p76_TripDataProvider.get(), p47_LocationDao.get(), p99_ActivityStorage.get(), p100_LocationCache.get()));
        p97_DeviceStatusImpl = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DeviceStatusImpl>) () -> new com.fenronor.jedai.core.internal.DeviceStatusImpl(p47_LocationDao.get(), p98_ActivityStateTracker.get(), MISSING(com.fenronor.jedai.core.internal.ActivityStore).get(), p46_ReportQueue.get(), p85_JsonReport.get(), MISSING(com.fenronor.jedai.common.poi.PersonalPoiManager).get(), p43_VisitSource.get()));
        p96_DeviceStatus = DoubleCheck.provider(com.fenronor.jedai.core.internal.DeviceStatusFactory.create(deviceStatusModule, p97_DeviceStatusImpl));
        p101_ReadableDatabase = DoubleCheck.provider(com.fenronor.jedai.core.internal.AlarmReceiver.create(databaseModule, p54_DatabaseHelper));
        p102_CountryResolver = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.CountryResolver>) () -> new com.fenronor.jedai.core.internal.CountryResolver(context));
        p104_TimelineProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimelineProvider>) () -> new com.fenronor.jedai.core.internal.TimelineProvider(context, p25_JedAIDatabaseHelper.get(), MISSING(com.fenronor.jedai.core.internal.DetectionResult).get(), p47_LocationDao.get(), p20_SharedPreferencesFactoryImpl.get(), p1_SystemTime.get()));
        p103_JedAITimeline = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimelineFactory.create(jedAITimelineModule, p104_TimelineProvider));
        p105_ExtendedTimeline = DoubleCheck.provider(com.fenronor.jedai.core.internal.ComponentFactory.create(jedAITimelineModule, p104_TimelineProvider));
        p109_HomeOfficeClusterCalculator = (Provider<com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator>) () -> new com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator();
        p108_SlotRepository = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SlotRepository>) () -> new com.fenronor.jedai.core.internal.SlotRepository(p25_JedAIDatabaseHelper.get(), p109_HomeOfficeClusterCalculator.get(), p1_SystemTime.get()));
        p107_ScheduleGenerator = DoubleCheck.provider(com.fenronor.jedai.core.internal.ScheduleHolderFactory.create(p108_SlotRepository));
        p106_JedAISchedule = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIScheduleFactory.create(coreServicesModule, p107_ScheduleGenerator));
        p10_RealtimeReporter = com.fenronor.jedai.core.internal.RealtimeReporterFactory.create(InstanceFactory.create(context), p11_TimerScheduler, p23_SystemTimeListener, p34_PreferenceStore, p35_ResultListener, p41_FlightRecalculator, MISSING(com.fenronor.jedai.core.internal.ReportStore), MISSING(com.fenronor.jedai.core.internal.ConfigListener), p29_ClusterData, p19_ReportCanceller, p42_LocationEventLogger, p43_VisitSource, p46_ReportQueue, p56_NetworkCall, p1_SystemTime, p60_DevTools, p47_LocationDao, p61_SDKUpgradeManager, p15_LogFileWriter, p62_ComponentHolder, p71_ServiceStarter, p81_DistanceCalculator, p82_VisitLookup, p83_DatabaseHelperProvider, p25_JedAIDatabaseHelper, p23_SystemTimeListener, p53_ClusterData, MISSING(com.fenronor.jedai.core.reporter.ReportIDCreator), p76_TripDataProvider, p84_ObjectCloner, MISSING(com.fenronor.jedai.core.internal.StatsReporter), p85_JsonReport, MISSING(com.fenronor.jedai.core.internal.StatsStore3), p90_LocationStore, p91_ApiNotificationScheduler, p94_ClusteringAlgorithmImpl, p96_DeviceStatus, p101_ReadableDatabase, p26_LocationUpdateRequester, p23_SystemTimeListener, p102_CountryResolver, p103_JedAITimeline, p105_ExtendedTimeline, p106_JedAISchedule, MISSING(com.fenronor.jedai.core.internal.PoiConfigManager), MISSING(com.fenronor.jedai.core.internal.GlobalPrivacyChecker), p50_VisitReporter, MISSING(com.fenronor.jedai.common.poi.PersonalPoiManager), MISSING(com.fenronor.jedai.core.internal.LifecycleListener));
        p110_UrlFactory = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.UrlFactory>) () -> new com.fenronor.jedai.core.internal.UrlFactory());
        p111_MainThreadRunner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.MainThreadRunner>) () -> new com.fenronor.jedai.core.internal.MainThreadRunner(mainHandler));
        p112_ActivityRecognitionController = DoubleCheck.provider(com.fenronor.jedai.core.internal.ActivityRecognitionControllerFactory.create(servicesModule, InstanceFactory.create(context)));
    }

    private DaggerCoreComponent(Builder builder) {
        this.context = builder.context;
        this.handler = builder.handler;
        this.config = builder.config;
        this.playbackConfig = builder.playbackConfig;
        this.apiModule = builder.apiModule;
        this.threadModule = builder.threadModule;
        initialize();
        // The config the app gave at setup is what the config manager reads.
        p65_SettingsHolder.get().configPath = config;
    }

    @Override
    public com.fenronor.jedai.core.api.JedAIApiInternal getJedAIApiInternal() {
        return p0_JedAIApiInternal.get();
    }

    @Override
    public com.fenronor.jedai.core.common.SystemTime getSystemTime() {
        return p1_SystemTime.get();
    }

    @Override
    @javax.inject.Named("main")
    public kotlinx.coroutines.android.HandlerDispatcher getMainDispatcher() {
        return p4_HandlerDispatcher.get();
    }

    @Override
    @javax.inject.Named("background")
    public kotlinx.coroutines.android.HandlerDispatcher getBackgroundDispatcher() {
        return p5_HandlerDispatcher.get();
    }

    @Override
    public com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory getSharedPreferencesFactory() {
        return p8_ISharedPreferencesFactory.get();
    }

    @Override
    public com.fenronor.jedai.core.network.INetworkFactory getNetworkFactory() {
        return p9_INetworkFactory.get();
    }

    @Override
    public RealtimeReporter getRealtimeReporter() {
        return p10_RealtimeReporter.get();
    }

    @Override
    public UrlFactory getUrlFactory() {
        return p110_UrlFactory.get();
    }

    @Override
    public LicenseManager getLicenseManager() {
        return p70_LicenseManager.get();
    }

    @Override
    public MainThreadRunner getMainThreadRunner() {
        return p111_MainThreadRunner.get();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return p28_ErrorReporter.get();
    }

    @Override
    public void inject(JedAIApiWrapperThreadSafe wrapper) {
        DaggerJedAIApiComponent.builder().coreDependencies(this).context(context).mainHandler(mainHandler).build()
                .inject(wrapper);
    }

    @Override
    public void inject(BroadcastReceiver receiver) {
        if (receiver instanceof TransitionBroadcastReceiver) {
            TransitionBroadcastReceiverMembersInjector.injectController((TransitionBroadcastReceiver) receiver,
                    p112_ActivityRecognitionController.get());
        }
    }

    static final class Builder implements TransportationModelExecutor.Builder {
        private Context context;
        private Handler handler;
        private String config;
        private PlaybackConfig playbackConfig;
        private ApiModule apiModule;
        private ThreadModule threadModule;

        @Override
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder module(ApiModule module) {
            this.apiModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder module(ThreadModule module) {
            this.threadModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder handler(Handler handler) {
            this.handler = Preconditions.checkNotNull(handler);
            return this;
        }

        @Override
        public Builder config(String config) {
            this.config = config;
            return this;
        }

        @Override
        public Builder playbackConfig(PlaybackConfig playbackConfig) {
            this.playbackConfig = Preconditions.checkNotNull(playbackConfig);
            return this;
        }

        @Override
        public CoreComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(handler, Handler.class);
            Preconditions.checkBuilderRequirement(playbackConfig, PlaybackConfig.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            if (threadModule == null) {
                threadModule = new ThreadModule();
            }
            return new DaggerCoreComponent(this);
        }
    }
}
