/*
 * Builds the SDK's object graph once and serves it through CoreComponent and CoreDependencies. The
 * nested Builder collects the context, handler, config path, playback config and two modules;
 * build checks them and calls the constructor, which makes the service-component provider, runs
 * initialize to assign every provider field, then stores the config path in the shared
 * SettingsHolder. Getters and inject only call get on those providers, so each object is built on
 * its first request; providers wrapped in DoubleCheck return that same object afterwards, the
 * others ask their factory again. Nothing may be read before initialize finishes, because the
 * provider fields are null until then.
 */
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
    // The context from the builder; initialize hands it to lambdas directly and to factories
    // wrapped in InstanceFactory, whose get returns this same object every time.
    private final Context context;
    private final Handler handler;
    // The config path the app gave, the one builder value that may stay null, since Builder.config
    // does not check it and build does not require it; the constructor copies it into
    // SettingsHolder.configPath after the wiring.
    private final String config;
    // Required by build; initialize hands it to the providers of system time, the background
    // handler, the position store, the timer scheduler, the playback replayer, the location update
    // requester and the location fetcher.
    private final PlaybackConfig playbackConfig;
    private final ApiModule apiModule;
    private final ThreadModule threadModule;
    // One Handler on the main looper, made with the component; Looper.getMainLooper works from any
    // thread, so the component can be built off the main thread. The main dispatcher, main-thread
    // poster, main-thread runner, both scheduler variants, the playback replayer and every
    // location and sensor activator take this same handler, so all their main-thread work goes to
    // one queue.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Built when the SDK's start first asks (the watchdog), as InitTask builds it: the context, the API module, the host's module. */
    private final Provider<ServiceComponent> serviceComponent;
    // The module objects are made with the component and get none of the builder's values;
    // initialize calls their factories and provides methods. This Clusters is the one of this
    // package, not the clustering package's Clusters that the cluster stores return.
    private final com.fenronor.jedai.core.internal.Clusters clusters = new com.fenronor.jedai.core.internal.Clusters();
    private final com.fenronor.jedai.core.internal.StorageModule storageModule = new com.fenronor.jedai.core.internal.StorageModule();
    private final com.fenronor.jedai.core.internal.NetworkModule networkModule = new com.fenronor.jedai.core.internal.NetworkModule();
    private final com.fenronor.jedai.core.internal.PlaybackProviderModule playbackProviderModule = new com.fenronor.jedai.core.internal.PlaybackProviderModule();
    private final com.fenronor.jedai.core.internal.ReportModule reportModule = new com.fenronor.jedai.core.internal.ReportModule();
    private final com.fenronor.jedai.core.internal.CoreDatabaseModule coreDatabaseModule = new com.fenronor.jedai.core.internal.CoreDatabaseModule();
    private final com.fenronor.jedai.core.internal.ExecutorModule executorModule = new com.fenronor.jedai.core.internal.ExecutorModule();
    private final com.fenronor.jedai.core.internal.CoreModule coreModule = new com.fenronor.jedai.core.internal.CoreModule();
    private final com.fenronor.jedai.core.internal.ServicesModule servicesModule = new com.fenronor.jedai.core.internal.ServicesModule();
    private final com.fenronor.jedai.core.internal.JedAIApiModule jedAIApiModule = new com.fenronor.jedai.core.internal.JedAIApiModule();
    private final com.fenronor.jedai.core.internal.LocationModule locationModule = new com.fenronor.jedai.core.internal.LocationModule();
    private final com.fenronor.jedai.core.internal.TransportationModelModule transportationModelModule = new com.fenronor.jedai.core.internal.TransportationModelModule();
    // A module object of this package that shares its simple name with the network package's
    // INetworkFactory; it only feeds NetworkCallFactory, while the INetworkFactory that
    // getNetworkFactory returns comes from p9 and the network module.
    private final com.fenronor.jedai.core.internal.INetworkFactory iNetworkFactory = new com.fenronor.jedai.core.internal.INetworkFactory();
    private final com.fenronor.jedai.core.internal.ProfilesModule profilesModule = new com.fenronor.jedai.core.internal.ProfilesModule();
    // The clustering package's ClusteringAlgorithmModule, a different class from this package's
    // Base64 serialization helper of the same name; it only feeds the clustering algorithm
    // provider p92.
    private final com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule clusteringAlgorithmModule = new com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule();
    private final com.fenronor.jedai.core.internal.ProvidersModule providersModule = new com.fenronor.jedai.core.internal.ProvidersModule();
    private final com.fenronor.jedai.core.internal.PayloadModule payloadModule = new com.fenronor.jedai.core.internal.PayloadModule();
    private final com.fenronor.jedai.core.internal.TransportationModule transportationModule = new com.fenronor.jedai.core.internal.TransportationModule();
    private final com.fenronor.jedai.core.internal.DeviceStatusModule deviceStatusModule = new com.fenronor.jedai.core.internal.DeviceStatusModule();
    private final com.fenronor.jedai.core.internal.DatabaseModule databaseModule = new com.fenronor.jedai.core.internal.DatabaseModule();
    private final com.fenronor.jedai.core.internal.JedAITimelineModule jedAITimelineModule = new com.fenronor.jedai.core.internal.JedAITimelineModule();
    private final com.fenronor.jedai.core.internal.CoreServicesModule coreServicesModule = new com.fenronor.jedai.core.internal.CoreServicesModule();
    private final com.fenronor.jedai.core.internal.StatsCalculator statsCalculator = new com.fenronor.jedai.core.internal.StatsCalculator();
    private final com.fenronor.jedai.core.internal.ConfigStoreModule configStoreModule = new com.fenronor.jedai.core.internal.ConfigStoreModule();
    private final com.fenronor.jedai.core.internal.CrashHandlerModule crashHandlerModule = new com.fenronor.jedai.core.internal.CrashHandlerModule();
    // Provider fields, each assigned once in initialize and never changed afterwards; they are
    // neither declared nor wired in the order of their numbers, so a field's number says nothing
    // about when it is built.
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
    // A second JedAIApiInternal provider, for this package's type; p0 serves the api package's
    // type through getJedAIApiInternal, while this one only feeds the system-time listener p23.
    private Provider<com.fenronor.jedai.core.internal.JedAIApiInternal> p24_JedAIApiInternal;
    private Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> p25_JedAIDatabaseHelper;
    private Provider<com.fenronor.jedai.core.internal.LocationUpdateRequester> p26_LocationUpdateRequester;
    private Provider<com.fenronor.jedai.core.internal.LocationRequestHandler> p27_LocationRequestHandler;
    private Provider<com.fenronor.jedai.core.internal.ErrorReporter> p28_ErrorReporter;
    private Provider<com.fenronor.jedai.core.internal.ReportStore> p29_ReportStore;
    private Provider<com.fenronor.jedai.core.internal.ClusterSourceImpl> p30_ClusterSourceImpl;
    private Provider<com.fenronor.jedai.core.internal.PreferenceReader> p31_PreferenceReader;
    private Provider<com.fenronor.jedai.core.internal.ResultListener> p32_ResultListener;
    private Provider<com.fenronor.jedai.core.internal.PeriodicSweeper> p33_PeriodicSweeper;
    private Provider<com.fenronor.jedai.core.internal.ClusterStore> p34_ClusterStore;
    private Provider<com.fenronor.jedai.core.internal.TaskScheduler> p35_TaskScheduler;
    private Provider<com.fenronor.jedai.core.internal.HomeOfficeConditions> p36_HomeOfficeConditions;
    // The device-check ClusterData of HomeOfficeClusterCalculator, handed to the error reporter,
    // location dao, trackers and most location and sensor factories; p67 is the report-facts
    // ClusterData, a different class.
    private Provider<com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData> p37_ClusterData;
    private Provider<com.fenronor.jedai.core.internal.HomeLocation> p38_HomeLocation;
    private Provider<java.util.concurrent.Executor> p39_Executor;
    private Provider<com.fenronor.jedai.core.internal.RequestStore> p40_RequestStore;
    private Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> p41_ReportIDCreator;
    private Provider<com.fenronor.jedai.core.internal.ClusteringAlgorithmImpl> p42_ClusteringAlgorithmImpl;
    private Provider<com.fenronor.jedai.core.internal.ClusteringAlgorithmImpl_Factory> p43_ClusteringAlgorithmImpl_Factory;
    private Provider<com.fenronor.jedai.core.internal.SdkConfigLoader> p44_SdkConfigLoader;
    private Provider<com.fenronor.jedai.core.internal.InternalFileResolver> p45_InternalFileResolver;
    private Provider<com.fenronor.jedai.core.internal.SDKConfigParser> p46_SDKConfigParser;
    private Provider<com.fenronor.jedai.core.internal.PlaybackReplayer> p47_PlaybackReplayer;
    private Provider<android.os.Handler> p48_Handler;
    private Provider<android.os.HandlerThread> p49_HandlerThread;
    private Provider<com.fenronor.jedai.core.internal.ObfuscatedRecordParser> p50_ObfuscatedRecordParser;
    private Provider<com.fenronor.jedai.core.internal.PreferenceStore> p51_PreferenceStore;
    private Provider<com.fenronor.jedai.core.internal.FlightRecalculator> p52_FlightRecalculator;
    private Provider<com.fenronor.jedai.core.internal.ConfigListener> p53_ConfigListener;
    private Provider<com.fenronor.jedai.core.internal.LocationEventLogger> p54_LocationEventLogger;
    private Provider<com.fenronor.jedai.core.internal.VisitSource> p55_VisitSource;
    private Provider<com.fenronor.jedai.core.internal.VisitTracker2> p56_VisitTracker2;
    private Provider<com.fenronor.jedai.core.internal.VisitTracker> p57_VisitTracker;
    private Provider<com.fenronor.jedai.core.internal.ReportQueue> p58_ReportQueue;
    private Provider<com.fenronor.jedai.core.internal.LocationDao> p59_LocationDao;
    private Provider<com.fenronor.jedai.core.internal.LocationRequestManager> p60_LocationRequestManager;
    private Provider<com.fenronor.jedai.core.internal.LocationUpdateListener> p61_LocationUpdateListener;
    private Provider<com.fenronor.jedai.core.internal.ConfigProvider> p62_ConfigProvider;
    private Provider<com.fenronor.jedai.core.internal.VisitReporter> p63_VisitReporter;
    private Provider<com.fenronor.jedai.core.internal.GlobalPrivacyChecker> p64_GlobalPrivacyChecker;
    private Provider<com.fenronor.jedai.core.internal.SessionUploader> p65_SessionUploader;
    private Provider<com.fenronor.jedai.core.internal.ReportJsonWriter> p66_ReportJsonWriter;
    private Provider<com.fenronor.jedai.core.internal.ClusterData> p67_ClusterData;
    private Provider<com.fenronor.jedai.core.internal.DatabaseHelper> p68_DatabaseHelper;
    private Provider<com.fenronor.jedai.core.internal.StringResolver> p69_StringResolver;
    private Provider<com.fenronor.jedai.core.internal.NetworkCall> p70_NetworkCall;
    private Provider<com.fenronor.jedai.core.internal.GetRequest> p71_GetRequest;
    private Provider<com.fenronor.jedai.core.internal.Response> p72_Response;
    private Provider<com.fenronor.jedai.core.internal.EventConfigHolder> p73_EventConfigHolder;
    private Provider<com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory> p74_ActivityInVehicleEventFactory;
    private Provider<com.fenronor.jedai.core.internal.EventDispatcher> p75_EventDispatcher;
    private Provider<com.fenronor.jedai.common.DevTools> p76_DevTools;
    private Provider<com.fenronor.jedai.core.internal.SDKUpgradeManager> p77_SDKUpgradeManager;
    private Provider<com.fenronor.jedai.core.internal.ComponentHolder> p78_ComponentHolder;
    private Provider<com.fenronor.jedai.core.internal.ConfigManager> p79_ConfigManager;
    private Provider<com.fenronor.jedai.core.internal.PathProvider> p80_PathProvider;
    private Provider<com.fenronor.jedai.core.internal.SettingsHolder> p81_SettingsHolder;
    private Provider<com.fenronor.jedai.core.internal.LocalConfigHolder> p82_LocalConfigHolder;
    private Provider<com.fenronor.jedai.core.internal.JedAIWeekData> p83_JedAIWeekData;
    private Provider<com.fenronor.jedai.core.internal.LicenseManager> p84_LicenseManager;
    private Provider<com.fenronor.jedai.core.internal.ActivityRecorder> p85_ActivityRecorder;
    private Provider<com.fenronor.jedai.core.internal.BluetoothGeofenceMonitor> p86_BluetoothGeofenceMonitor;
    private Provider<com.fenronor.jedai.core.internal.TransitionCallback> p87_TransitionCallback;
    private Provider<com.fenronor.jedai.core.internal.ActivityTransitionDispatcher> p88_ActivityTransitionDispatcher;
    private Provider<com.fenronor.jedai.core.internal.TimelineRegistry> p89_TimelineRegistry;
    private Provider<com.fenronor.jedai.core.internal.TripDataProvider> p90_TripDataProvider;
    private Provider<com.fenronor.jedai.core.internal.TripProcessor> p91_TripProcessor;
    private Provider<com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm> p92_ClusteringAlgorithm;
    private Provider<com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmImpl> p93_ClusteringAlgorithmImpl;
    private Provider<com.fenronor.jedai.core.internal.Cloner> p94_Cloner;
    private Provider<com.fenronor.jedai.core.internal.DistanceCalculator> p95_DistanceCalculator;
    private Provider<com.fenronor.jedai.core.internal.VisitLookup> p96_VisitLookup;
    private Provider<com.fenronor.jedai.core.internal.DatabaseHelperProvider> p97_DatabaseHelperProvider;
    private Provider<com.fenronor.jedai.core.internal.ObjectCloner> p98_ObjectCloner;
    private Provider<com.fenronor.jedai.core.internal.StatsReporter> p99_StatsReporter;
    private Provider<com.fenronor.jedai.core.internal.StatsStore2> p100_StatsStore2;
    private Provider<com.fenronor.jedai.core.internal.CacheDatabase> p101_CacheDatabase;
    private Provider<com.fenronor.jedai.core.internal.StatsStore3> p102_StatsStore3;
    private Provider<com.fenronor.jedai.core.internal.Event> p103_Event;
    private Provider<com.fenronor.jedai.core.internal.StatsStore> p104_StatsStore;
    private Provider<com.fenronor.jedai.core.internal.ConfigSource> p105_ConfigSource;
    private Provider<com.fenronor.jedai.core.internal.StatsRecordQuery> p106_StatsRecordQuery;
    private Provider<com.fenronor.jedai.core.internal.StatsRecordQuery> p107_StatsRecordQuery;
    private Provider<com.fenronor.jedai.core.internal.SqliteEntryStore> p108_SqliteEntryStore;
    private Provider<com.fenronor.jedai.core.internal.BrandVisitStatsCollector> p109_BrandVisitStatsCollector;
    private Provider<com.fenronor.jedai.core.internal.VisitStatsProvider> p110_VisitStatsProvider;
    private Provider<com.fenronor.jedai.core.internal.VisitRepository> p111_VisitRepository;
    private Provider<com.fenronor.jedai.core.internal.FeatureAccessorImpl> p112_FeatureAccessorImpl;
    private Provider<com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator> p113_HomeOfficeClusterCalculator;
    private Provider<com.fenronor.jedai.core.internal.StatsCursorReader> p114_StatsCursorReader;
    private Provider<com.fenronor.jedai.core.internal.DrivingStatsProvider> p115_DrivingStatsProvider;
    private Provider<com.fenronor.jedai.core.internal.StatsQueryImpl> p116_StatsQueryImpl;
    private Provider<com.fenronor.jedai.core.internal.RideStatsQuery> p117_RideStatsQuery;
    private Provider<com.fenronor.jedai.core.internal.StatsByTimeRange> p118_StatsByTimeRange;
    private Provider<com.fenronor.jedai.core.internal.TimeRangeFactory> p119_TimeRangeFactory;
    private Provider<com.fenronor.jedai.core.internal.TimeRangeProvider> p120_TimeRangeProvider;
    private Provider<com.fenronor.jedai.core.internal.JsonReport> p121_JsonReport;
    private Provider<com.fenronor.jedai.core.internal.GeofenceManager> p122_GeofenceManager;
    private Provider<com.fenronor.jedai.core.internal.JedAIApiWrapperThreadSafe> p123_JedAIApiWrapperThreadSafe;
    private Provider<com.fenronor.jedai.core.internal.PlaceDetectorFactory> p124_PlaceDetectorFactory;
    private Provider<com.fenronor.jedai.core.internal.PoiStorage> p125_PoiStorage;
    private Provider<com.fenronor.jedai.common.poi.PersonalPoiManager> p126_PersonalPoiManager;
    private Provider<com.fenronor.jedai.core.internal.PersonalPoiManagerImpl> p127_PersonalPoiManagerImpl;
    private Provider<com.fenronor.jedai.core.internal.PoiSource> p128_PoiSource;
    private Provider<com.fenronor.jedai.core.internal.ModelSource> p129_ModelSource;
    private Provider<com.fenronor.jedai.core.internal.ServiceProviders> p130_ServiceProviders;
    private Provider<com.fenronor.jedai.core.internal.SessionStore> p131_SessionStore;
    private Provider<com.fenronor.jedai.core.internal.CacheStore> p132_CacheStore;
    private Provider<com.fenronor.jedai.core.internal.NetworkClient> p133_NetworkClient;
    private Provider<com.fenronor.jedai.core.internal.SessionFactory> p134_SessionFactory;
    private Provider<com.fenronor.jedai.core.internal.LookupResolver> p135_LookupResolver;
    private Provider<com.fenronor.jedai.core.internal.EngineSource> p136_EngineSource;
    private Provider<com.fenronor.jedai.core.internal.EventSink> p137_EventSink;
    private Provider<com.fenronor.jedai.core.internal.FoursquarePoiSource> p138_FoursquarePoiSource;
    private Provider<com.fenronor.jedai.core.internal.PoiRemoteFetcher> p139_PoiRemoteFetcher;
    private Provider<com.fenronor.jedai.core.internal.VisitStore> p140_VisitStore;
    private Provider<com.fenronor.jedai.core.internal.LocationStore> p141_LocationStore;
    private Provider<com.fenronor.jedai.core.internal.ApiNotificationScheduler> p142_ApiNotificationScheduler;
    private Provider<com.fenronor.jedai.core.internal.ApiRegistry> p143_ApiRegistry;
    private Provider<com.fenronor.jedai.core.internal.CountryCodeProvider> p144_CountryCodeProvider;
    private Provider<com.fenronor.jedai.core.internal.DeviceStatus> p145_DeviceStatus;
    private Provider<com.fenronor.jedai.core.internal.DeviceStatusImpl> p146_DeviceStatusImpl;
    private Provider<com.fenronor.jedai.core.internal.ActivityStateTracker> p147_ActivityStateTracker;
    private Provider<com.fenronor.jedai.core.internal.ActivityStorage> p148_ActivityStorage;
    private Provider<com.fenronor.jedai.core.internal.LocationCache> p149_LocationCache;
    private Provider<com.fenronor.jedai.core.internal.ActivityStore> p150_ActivityStore;
    private Provider<com.fenronor.jedai.core.internal.ActivityStoreImpl> p151_ActivityStoreImpl;
    private Provider<com.fenronor.jedai.core.internal.ReadableDatabase> p152_ReadableDatabase;
    private Provider<com.fenronor.jedai.core.internal.CountryResolver> p153_CountryResolver;
    private Provider<com.fenronor.jedai.common.timeline.JedAITimeline> p154_JedAITimeline;
    private Provider<com.fenronor.jedai.core.internal.TimelineProvider> p155_TimelineProvider;
    private Provider<com.fenronor.jedai.core.internal.ExtendedTimeline> p156_ExtendedTimeline;
    private Provider<com.fenronor.jedai.common.schedule.JedAISchedule> p157_JedAISchedule;
    private Provider<com.fenronor.jedai.core.internal.ScheduleGenerator> p158_ScheduleGenerator;
    private Provider<com.fenronor.jedai.core.internal.SlotRepository> p159_SlotRepository;
    private Provider<com.fenronor.jedai.core.internal.PoiConfigManager> p160_PoiConfigManager;
    private Provider<com.fenronor.jedai.core.internal.VisitPoiDispatcher> p161_VisitPoiDispatcher;
    private Provider<com.fenronor.jedai.core.internal.PoiProvider2> p162_PoiProvider2;
    private Provider<com.fenronor.jedai.core.internal.PoiProviderImpl> p163_PoiProviderImpl;
    private Provider<com.fenronor.jedai.core.internal.EventRecorder> p164_EventRecorder;
    private Provider<com.fenronor.jedai.core.internal.LifecycleListener> p165_LifecycleListener;
    private Provider<com.fenronor.jedai.core.internal.PoiRefresher> p166_PoiRefresher;
    private Provider<com.fenronor.jedai.core.internal.UrlFactory> p167_UrlFactory;
    private Provider<com.fenronor.jedai.core.internal.MainThreadRunner> p168_MainThreadRunner;
    private Provider<com.fenronor.jedai.core.internal.ActivityRecognitionController> p169_ActivityRecognitionController;
    private Provider<com.fenronor.jedai.core.internal.FlightTracker> p170_FlightTracker;
    private Provider<com.fenronor.jedai.core.internal.VisitDetector> p171_VisitDetector;
    private Provider<com.fenronor.jedai.core.internal.VisitRangeSource> p172_VisitRangeSource;
    private Provider<com.fenronor.jedai.core.internal.VisitActivityProcessorImpl> p173_VisitActivityProcessorImpl;
    private Provider<com.fenronor.jedai.core.internal.VisitActivityProcessor> p174_VisitActivityProcessor;
    private Provider<com.fenronor.jedai.core.internal.DistanceChecker> p175_DistanceChecker;
    private Provider<com.fenronor.jedai.core.internal.TrackingListener> p190_TrackingListener;
    private Provider<com.fenronor.jedai.core.internal.GpsSource> p191_GpsSource;
    private Provider<android.os.HandlerThread> p192_HandlerThread;
    private Provider<android.os.Handler> p193_Handler;
    private Provider<com.fenronor.jedai.core.internal.GpsLocationTracker> p194_GpsLocationTracker;
    private Provider<com.fenronor.jedai.core.internal.GpsLocationListenerSource> p195_GpsLocationListenerSource;
    private Provider<android.location.LocationManager> p196_LocationManager;
    private Provider<com.fenronor.jedai.core.internal.NetworkSource> p197_NetworkSource;
    private Provider<com.fenronor.jedai.core.internal.PassiveLocationListenerSource> p198_PassiveLocationListenerSource;
    private Provider<com.fenronor.jedai.core.internal.NetworkActivator> p199_NetworkActivator;
    private Provider<com.fenronor.jedai.core.internal.ActivityEventSource> p200_ActivityEventSource;
    private Provider<com.fenronor.jedai.core.internal.PassiveActivator> p201_PassiveActivator;
    private Provider<com.fenronor.jedai.core.internal.GpsListenerHolder> p202_GpsListenerHolder;
    private Provider<com.fenronor.jedai.core.internal.GpsStatusActivator> p203_GpsStatusActivator;
    private Provider<android.hardware.SensorManager> p204_SensorManager;
    private Provider<com.fenronor.jedai.core.internal.MotionSensorSource> p205_MotionSensorSource;
    private Provider<com.fenronor.jedai.core.internal.SensorListenerRegistry> p206_SensorListenerRegistry;
    private Provider<com.fenronor.jedai.core.internal.PressureSensorSource> p207_PressureSensorSource;
    private Provider<com.fenronor.jedai.core.internal.PressureSensorRegistry> p208_PressureSensorRegistry;
    private Provider<com.fenronor.jedai.core.internal.BluetoothSource> p209_BluetoothSource;
    private Provider<com.fenronor.jedai.core.internal.BroadcastManager> p210_BroadcastManager;
    private Provider<com.fenronor.jedai.core.internal.ReceiverEventHandler> p211_ReceiverEventHandler;
    private Provider<com.fenronor.jedai.core.internal.ManagedSourceRegistrar> p212_ManagedSourceRegistrar;
    private Provider<com.fenronor.jedai.core.internal.ActivityTransitionRegistry> p213_ActivityTransitionRegistry;
    private Provider<com.fenronor.jedai.core.internal.ActivityTransitionTracker> p214_ActivityTransitionTracker;
    private Provider<com.fenronor.jedai.core.internal.TransitionDetector> p215_TransitionDetector;
    private Provider<com.fenronor.jedai.core.internal.PassiveSource> p216_PassiveSource;
    private Provider<com.fenronor.jedai.core.internal.JedAIClusterListener> p217_JedAIClusterListener;
    private Provider<com.fenronor.jedai.core.internal.ActivityDataSource> p218_ActivityDataSource;
    private Provider<com.fenronor.jedai.core.internal.SensorHelper> p219_SensorHelper;
    private Provider<com.fenronor.jedai.core.internal.BroadcastRegistry> p220_BroadcastRegistry;
    private Provider<com.fenronor.jedai.core.internal.SensorEventSource> p221_SensorEventSource;
    private Provider<com.fenronor.jedai.core.internal.StepCounter> p222_StepCounter;
    private Provider<com.fenronor.jedai.core.internal.PassiveActivitySource> p223_PassiveActivitySource;
    private Provider<com.fenronor.jedai.core.internal.SensorPollingTracker> p224_SensorPollingTracker;
    private Provider<com.fenronor.jedai.core.internal.StepOptimizedCounter> p225_StepOptimizedCounter;
    private Provider<com.fenronor.jedai.core.internal.DeviceProperties> p226_DeviceProperties;
    private Provider<com.fenronor.jedai.core.internal.StatsPreferences> p227_StatsPreferences;
    // Though declared among the later provider fields, these two modules are made, like every
    // field initializer, before the constructor body runs, so initialize always finds them set.
    private final com.fenronor.jedai.core.internal.ServiceModule serviceModule = new com.fenronor.jedai.core.internal.ServiceModule();
    private final com.fenronor.jedai.core.internal.ClusteringModule clusteringModule = new com.fenronor.jedai.core.internal.ClusteringModule();
    private Provider<com.fenronor.jedai.core.internal.LastActivityTracker> p280_LastActivityTracker;
    private Provider<com.fenronor.jedai.core.internal.OfficeChecker> p281_OfficeChecker;
    private Provider<com.fenronor.jedai.core.internal.TripPointLoader> p282_TripPointLoader;
    private Provider<com.fenronor.jedai.core.internal.WorkLocationFinder> p283_WorkLocationFinder;
    private Provider<com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutor> p284_TransportationModelExecutor;
    private Provider<com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutorImpl> p285_TransportationModelExecutorImpl;
    private Provider<com.fenronor.jedai.core.internal.VehicleRateConfig> p286_VehicleRateConfig;
    private Provider<com.fenronor.jedai.core.internal.PeriodicLocationRatePolicy> p287_PeriodicLocationRatePolicy;
    private Provider<com.fenronor.jedai.core.internal.VisitDatabaseHelper> p288_VisitDatabaseHelper;
    private Provider<com.fenronor.jedai.core.internal.EntityClusterStore> p289_EntityClusterStore;
    private Provider<com.fenronor.jedai.core.internal.ClusteringAlgorithmStore> p290_ClusteringAlgorithmStore;
    // getCrashHandler reads this provider; it is built from the error reporter p28, so the first
    // call also builds the error reporter if nothing has asked for it yet.
    private Provider<com.fenronor.jedai.core.internal.CrashHandler> p230_CrashHandler;
    private Provider<com.fenronor.jedai.core.internal.TripLocationTracker> p291_TripLocationTracker;
    private Provider<com.fenronor.jedai.core.internal.ClusteredTripsStore> p292_ClusteredTripsStore;
    private Provider<com.fenronor.jedai.core.internal.LocationSource> p293_LocationSource;
    private Provider<com.fenronor.jedai.core.internal.LocationFetcherImpl> p294_LocationFetcherImpl;
    private Provider<android.os.HandlerThread> p295_HandlerThread;
    private Provider<android.os.Handler> p296_Handler;

    // Assigns every provider field. Order matters: a factory's create receives the current value
    // of each field passed to it, so a field passed as an argument must be assigned on an earlier
    // line, or it would be captured as null. Lambdas are exempt, because they read fields only
    // when first called, and the two DelegateFactory fields stand in for providers that are set
    // later.
    private void initialize() {
        // Not wrapped in DoubleCheck, so each getJedAIApiInternal call asks the factory again;
        // whether calls share one object depends on JedAIApiFactory.
        p0_JedAIApiInternal = com.fenronor.jedai.core.internal.JedAIApiFactory.create(apiModule);
        p2_FileUtils = DoubleCheck.provider(com.fenronor.jedai.core.internal.FileUtilsFactory.getInstance());
        p3_TimeSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReaderFactory.create());
        // System time is built from the Clusters module, the playback config, file utils p2 and
        // the time source p3, which is why those two are assigned first.
        p1_SystemTime = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaybackSystemTimeFactory.create(clusters, InstanceFactory.create(playbackConfig), p2_FileUtils, p3_TimeSource));
        // The same DispatcherFactory makes both dispatchers: the main one wraps the main-looper
        // handler, the background one p5 wraps p6, which is built from the playback config, the
        // handler thread p7 and the main handler.
        p4_HandlerDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.DispatcherFactory.create(clusters, InstanceFactory.create(mainHandler)));
        p7_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.CenterLatitudeFactory.create(clusters));
        p6_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.BackgroundHandlerFactory.create(clusters, InstanceFactory.create(playbackConfig), p7_HandlerThread, InstanceFactory.create(mainHandler)));
        p5_HandlerDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.DispatcherFactory.create(clusters, p6_Handler));
        p8_ISharedPreferencesFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryProvider.create(storageModule));
        p9_INetworkFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.NetworkFactoryProvider_Factory.create(networkModule));
        // p16 and p17 here, and p48 and p49 further on, use the same two thread-module factories
        // but are separate DoubleCheck providers, so each pair is cached on its own; p16 serves
        // the log file writer, p48 the playback replayer.
        p17_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p16_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p17_HandlerThread));
        p15_LogFileWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ContextHandlerFactory.create(InstanceFactory.create(context), p16_Handler));
        // The report task factory takes the log file writer and system time, so both are wired
        // before it.
        p14_ReportTaskFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportTaskFactoryProvider.create(p15_LogFileWriter, p1_SystemTime));
        p18_HandlerSchedulerImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SchedulerFactory.create());
        // A lambda instead of a factory: providePositionStore receives the playback config and
        // Lazy handles to the report task factory and scheduler, so neither of those is built
        // unless the module calls get on it.
        p13_PositionStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PositionStore>) () -> playbackProviderModule.providePositionStore(playbackConfig, DoubleCheck.lazy(p14_ReportTaskFactory), DoubleCheck.lazy(p18_HandlerSchedulerImpl)));
        p20_SharedPreferencesFactoryImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryImplFactory.create());
        // The report canceller is built from the report module, context, preferences factory and
        // system time; both scheduler variants and the cluster-source implementation take this one
        // cached instance.
        p19_ReportCanceller = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportFactory.create(reportModule, InstanceFactory.create(context), p20_SharedPreferencesFactoryImpl, p1_SystemTime));
        p21_MainThreadPoster = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerWrapperFactory.create(InstanceFactory.create(mainHandler)));
        // TimerScheduler2 and ReportScheduler come from different factories with the same four
        // arguments: the position store, the main handler, the report canceller and the
        // main-thread poster. Both are cached; the module call in p11 gets them lazily.
        p12_TimerScheduler2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimerScheduler2Factory.create(p13_PositionStore, InstanceFactory.create(mainHandler), p19_ReportCanceller, p21_MainThreadPoster));
        p22_ReportScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportSchedulerFactory.create(p13_PositionStore, InstanceFactory.create(mainHandler), p19_ReportCanceller, p21_MainThreadPoster));
        // Same pattern as the position store: provideTimerScheduler gets both scheduler variants
        // as Lazy handles, so a variant it never asks for is never built.
        p11_TimerScheduler = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimerScheduler>) () -> playbackProviderModule.provideTimerScheduler(playbackConfig, DoubleCheck.lazy(p12_TimerScheduler2), DoubleCheck.lazy(p22_ReportScheduler)));
        p25_JedAIDatabaseHelper = DoubleCheck.provider(com.fenronor.jedai.core.internal.CoreDatabaseFactory.create(coreDatabaseModule, InstanceFactory.create(context)));
        p31_PreferenceReader = DoubleCheck.provider(com.fenronor.jedai.core.internal.PreferenceReaderFactory.create(InstanceFactory.create(context), p20_SharedPreferencesFactoryImpl));
        // The lambda defers p25.get() until the cluster store is first needed, so wiring the
        // cluster store does not build the database helper.
        p34_ClusterStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ClusterStore>) () -> clusters.provideClusterStore(p25_JedAIDatabaseHelper.get()));
        // Neither the home location nor the home-office conditions are wrapped in DoubleCheck, so
        // each get asks their factory again.
        p38_HomeLocation = com.fenronor.jedai.core.internal.HomeLocationFactory.getInstance();
        p37_ClusterData = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterDataFactory.create(clusters, p38_HomeLocation));
        p36_HomeOfficeConditions = com.fenronor.jedai.core.internal.HomeOfficeConditionsFactory.create(InstanceFactory.create(context), p37_ClusterData);
        p39_Executor = com.fenronor.jedai.core.internal.ExecutorFactory.create(executorModule);
        // The executor and task scheduler are not cached here, but the periodic sweeper that takes
        // the task scheduler is, so in this graph the task scheduler is requested through the
        // sweeper only as often as the sweeper's own factory asks.
        p35_TaskScheduler = com.fenronor.jedai.core.internal.ServiceFactory4.create(p1_SystemTime, p34_ClusterStore, p36_HomeOfficeConditions, p39_Executor, p21_MainThreadPoster);
        p33_PeriodicSweeper = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceBundleFactory.create(p1_SystemTime, p34_ClusterStore, p35_TaskScheduler, p11_TimerScheduler));
        p32_ResultListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterProviderFactory.create(executorModule, p33_PeriodicSweeper));
        p40_RequestStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceFactory.create(networkModule, p25_JedAIDatabaseHelper));
        // The cluster-source implementation joins the network factory, preference reader, result
        // listener, report canceller, clock and request store; the report store p29 is then made
        // from that one cached implementation through the core module.
        p30_ClusterSourceImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportGeneratorFactory.create(p9_INetworkFactory, p31_PreferenceReader, p32_ResultListener, p19_ReportCanceller, p1_SystemTime, p40_RequestStore));
        p29_ReportStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterSourceFactory.create(coreModule, p30_ClusterSourceImpl));
        // p43 holds the factory object that ClusteringAlgorithm.create returns for the preferences
        // factory; p42 builds the cached algorithm implementation from it and the Clusters module.
        p43_ClusteringAlgorithmImpl_Factory = com.fenronor.jedai.core.internal.ClusteringAlgorithm.create(p20_SharedPreferencesFactoryImpl);
        p42_ClusteringAlgorithmImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusteringAlgorithmImplFactory.create(clusters, p43_ClusteringAlgorithmImpl_Factory));
        p45_InternalFileResolver = DoubleCheck.provider(com.fenronor.jedai.core.internal.InternalFileResolverFactory.create());
        p46_SDKConfigParser = com.fenronor.jedai.core.internal.SystemTimeFactory.getInstance();
        // The SDK config loader is cached; the report-id creator, the config provider, the privacy
        // checker and the config manager all take it, so they share one loader.
        p44_SdkConfigLoader = DoubleCheck.provider(com.fenronor.jedai.core.internal.ConfigListener.create(InstanceFactory.create(context), p45_InternalFileResolver, p46_SDKConfigParser));
        p41_ReportIDCreator = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportIdCreatorFactory.create(coreModule, InstanceFactory.create(context), p8_ISharedPreferencesFactory, p42_ClusteringAlgorithmImpl, p44_SdkConfigLoader));
        // The error reporter needs the report store, the context, the report-id creator and the
        // device-check data, so it comes after all of them; the crash handler and the location
        // request handler's real factory take this one cached instance.
        p28_ErrorReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ErrorReporterFactory.create(p29_ReportStore, InstanceFactory.create(context), p41_ReportIDCreator, p37_ClusterData));
        // Stands in for the location request handler so p26 can take it now; its real factory
        // needs providers that are assigned much later and is set near the end of initialize by
        // setDelegate, and a DelegateFactory throws if get is called before that.
        p27_LocationRequestHandler = new DelegateFactory<>();
        p49_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p48_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p49_HandlerThread));
        p50_ObfuscatedRecordParser = DoubleCheck.provider(com.fenronor.jedai.core.internal.SimpleFactory.create());
        // Not cached: each get builds a new PlaybackReplayer from the main handler, the handler
        // p48, the report scheduler, the time source, the record parser and the playback config,
        // the last four being shared objects.
        p47_PlaybackReplayer = (Provider<com.fenronor.jedai.core.internal.PlaybackReplayer>) () -> new com.fenronor.jedai.core.internal.PlaybackReplayer(mainHandler, p48_Handler.get(), p22_ReportScheduler.get(), p3_TimeSource.get(), p50_ObfuscatedRecordParser.get(), playbackConfig);
        // The location update requester is cached, and the API internal, location dao, location
        // listener, fetcher, trackers and realtime reporter all take this one instance; it
        // receives the not yet filled handler delegate, which is safe only while nothing calls get
        // on it before setDelegate.
        p26_LocationUpdateRequester = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaybackEngineFactory.create(servicesModule, InstanceFactory.create(playbackConfig), p27_LocationRequestHandler, p47_PlaybackReplayer));
        p24_JedAIApiInternal = DoubleCheck.provider(com.fenronor.jedai.core.internal.ApiInternalFactory.create(InstanceFactory.create(context), p25_JedAIDatabaseHelper, p1_SystemTime, p8_ISharedPreferencesFactory, p26_LocationUpdateRequester));
        // Not cached: each get calls provideSystemTimeListener again, but always with the same
        // cached JedAIApiInternal from p24.
        p23_SystemTimeListener = (Provider<com.fenronor.jedai.core.internal.SystemTimeListener>) () -> jedAIApiModule.provideSystemTimeListener(p24_JedAIApiInternal.get());
        p51_PreferenceStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.PreferenceStoreFactory.create(coreDatabaseModule, InstanceFactory.create(context), p20_SharedPreferencesFactoryImpl));
        // The lambda reads p170 only when first called, so the flight tracker, assigned much
        // later, is in place by then; it is not cached, so each get calls
        // DistanceFromHomeFactory.provide again.
        p52_FlightRecalculator = (Provider<com.fenronor.jedai.core.internal.FlightRecalculator>) () -> com.fenronor.jedai.core.internal.DistanceFromHomeFactory.provide(statsCalculator, p170_FlightTracker.get());
        // A second ConfigListener.create call with the same arguments as p44; the InstanceFactory
        // keeps that one result, so every get returns it, and it is a separate object from the one
        // p44 caches.
        p53_ConfigListener = (Provider<com.fenronor.jedai.core.internal.ConfigListener>) InstanceFactory.create(com.fenronor.jedai.core.internal.ConfigListener.create(InstanceFactory.create(context), p45_InternalFileResolver, p46_SDKConfigParser));
        p54_LocationEventLogger = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceFactory3.create(p15_LogFileWriter, p1_SystemTime));
        // The report queue is not cached here, so each get asks DatabaseBackedFactory again; it
        // always gets the same cached database helper.
        p58_ReportQueue = com.fenronor.jedai.core.internal.DatabaseBackedFactory.create(p25_JedAIDatabaseHelper);
        // Built in dependency order: the location update listener first, then the location request
        // manager made from it, then the location dao, which also takes the report store and the
        // shared location update requester.
        p61_LocationUpdateListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.LocationRequestManagerFactory.create(p11_TimerScheduler, InstanceFactory.create(context), p25_JedAIDatabaseHelper, p1_SystemTime, p37_ClusterData, p26_LocationUpdateRequester));
        p60_LocationRequestManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.ModelExecutorFactory3.create(locationModule, p61_LocationUpdateListener));
        p59_LocationDao = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterCalculatorFactory.create(locationModule, InstanceFactory.create(context), p25_JedAIDatabaseHelper, p26_LocationUpdateRequester, p37_ClusterData, p29_ReportStore, p1_SystemTime, p60_LocationRequestManager));
        // The visit tracker takes the device-check data, clock, location update requester, report
        // queue and location dao, so it comes after the location chain.
        p57_VisitTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceFactory5.create(transportationModelModule, InstanceFactory.create(context), p37_ClusterData, p1_SystemTime, p26_LocationUpdateRequester, p58_ReportQueue, p59_LocationDao));
        // The config provider is taken from the cached SDK config loader through the core module;
        // the visit reporter, VisitTracker2 and activity store read configuration through it.
        p62_ConfigProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ConfigProvider>) () -> coreModule.provideConfigProvider(p44_SdkConfigLoader.get()));
        p64_GlobalPrivacyChecker = DoubleCheck.provider(com.fenronor.jedai.core.internal.FileBackedStoreFactory.create(coreModule, p44_SdkConfigLoader));
        // The report device facts have a no-argument constructor, so the lambda calls it directly
        // and DoubleCheck keeps one instance.
        p67_ClusterData = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ClusterData>) () -> new com.fenronor.jedai.core.internal.ClusterData());
        p68_DatabaseHelper = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DatabaseHelper>) () -> new com.fenronor.jedai.core.internal.DatabaseHelper(context, p20_SharedPreferencesFactoryImpl.get()));
        // ClusterData_Factory builds the ReportJsonWriter from the context, the report device
        // facts p67, the database helper p68, system time and the privacy checker; the session
        // uploader and the component holder share this cached writer.
        p66_ReportJsonWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterData_Factory.create(InstanceFactory.create(context), p67_ClusterData, p68_DatabaseHelper, p1_SystemTime, p64_GlobalPrivacyChecker));
        p69_StringResolver = DoubleCheck.provider(com.fenronor.jedai.core.internal.StringResolverFactory.create(coreModule, InstanceFactory.create(context), p8_ISharedPreferencesFactory));
        // The session uploader gathers the report writer, clock, report-id creator, location dao,
        // database helper, report queue, string resolver and privacy checker; the visit reporter
        // is built from it next.
        p65_SessionUploader = DoubleCheck.provider(com.fenronor.jedai.core.internal.EngineFactory.create(coreModule, InstanceFactory.create(context), p66_ReportJsonWriter, p1_SystemTime, p41_ReportIDCreator, p59_LocationDao, p25_JedAIDatabaseHelper, p58_ReportQueue, p69_StringResolver, p64_GlobalPrivacyChecker));
        p63_VisitReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitReporterFactory.create(p64_GlobalPrivacyChecker, p65_SessionUploader, p62_ConfigProvider, p29_ReportStore));
        // VisitTracker2 joins the visit tracker, report queue, config provider and visit reporter;
        // the visit source and the event dispatcher are both made from this one cached instance.
        p56_VisitTracker2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.SessionFactory4.create(p57_VisitTracker, p58_ReportQueue, p62_ConfigProvider, p63_VisitReporter));
        p55_VisitSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitSourceFactory.create(transportationModelModule, p56_VisitTracker2));
        p72_Response = com.fenronor.jedai.core.internal.ResponseFactory.create();
        p73_EventConfigHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.EventConfigHolder>) () -> coreModule.provideEventConfigHolder());
        p74_ActivityInVehicleEventFactory = (Provider<com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory>) () -> new com.fenronor.jedai.core.internal.ActivityInVehicleEventFactory();
        p75_EventDispatcher = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.EventDispatcher>) () -> coreModule.provideEventDispatcher(p56_VisitTracker2.get()));
        p71_GetRequest = DoubleCheck.provider(com.fenronor.jedai.core.internal.GetRequestFactory.create(p72_Response, p73_EventConfigHolder, p74_ActivityInVehicleEventFactory, p1_SystemTime, p75_EventDispatcher, p21_MainThreadPoster));
        // The network call provider is not cached, while the GET request behind it is; the
        // geofence manager, flight tracker, POI refresher, activity recorder and realtime reporter
        // all take this provider.
        p70_NetworkCall = com.fenronor.jedai.core.internal.NetworkCallFactory.create(iNetworkFactory, p71_GetRequest);
        p76_DevTools = DoubleCheck.provider((Provider<com.fenronor.jedai.common.DevTools>) () -> clusters.provideDevTools(p55_VisitSource.get(), p58_ReportQueue.get(), p29_ReportStore.get(), p54_LocationEventLogger.get()));
        // A placeholder for the SDK upgrade manager, filled by setDelegate once the device
        // properties and stats preferences exist; the realtime reporter receives this
        // DelegateFactory.
        p77_SDKUpgradeManager = new DelegateFactory<>();
        p81_SettingsHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SettingsHolder>) () -> new com.fenronor.jedai.core.internal.SettingsHolder());
        p80_PathProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PathProvider>) () -> new com.fenronor.jedai.core.internal.PathProvider(p81_SettingsHolder.get()));
        p82_LocalConfigHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LocalConfigHolder>) () -> new com.fenronor.jedai.core.internal.LocalConfigHolder());
        p83_JedAIWeekData = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.JedAIWeekData>) () -> coreModule.provideJedAIWeekData());
        // The config manager and the path provider both take p81, so they share one
        // SettingsHolder, the same one whose configPath the constructor sets after initialize.
        p79_ConfigManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ConfigManager>) () -> new com.fenronor.jedai.core.internal.ConfigManager(p80_PathProvider.get(), p32_ResultListener.get(), p44_SdkConfigLoader.get(), p82_LocalConfigHolder.get(), p21_MainThreadPoster.get(), p83_JedAIWeekData.get(), p81_SettingsHolder.get()));
        p84_LicenseManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LicenseManager>) () -> new com.fenronor.jedai.core.internal.LicenseManager());
        // Four of the holder's parts are wrapped in DoubleCheck.lazy, so building the holder
        // builds none of them, and each is built on its first get. p150, p280 and p288 are
        // assigned later in initialize, which works because this lambda reads them only when the
        // holder is first built.
        p78_ComponentHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ComponentHolder>) () -> new com.fenronor.jedai.core.internal.ComponentHolder(p79_ConfigManager.get(), p84_LicenseManager.get(), p66_ReportJsonWriter.get(), DoubleCheck.lazy(p150_ActivityStore), DoubleCheck.lazy((Provider) p280_LastActivityTracker), DoubleCheck.lazy(p288_VisitDatabaseHelper), DoubleCheck.lazy(serviceComponent)));
        p93_ClusteringAlgorithmImpl = DoubleCheck.provider(com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmImpl_Factory.create());
        // The clustering algorithm comes from the clustering module's provider over the
        // implementation p93; trip processing and both cluster stores take this one cached
        // algorithm.
        p92_ClusteringAlgorithm = DoubleCheck.provider(com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule_ProvideMeanShiftFactory.create(clusteringAlgorithmModule, p93_ClusteringAlgorithmImpl));
        p91_TripProcessor = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TripProcessor>) () -> new com.fenronor.jedai.core.internal.TripProcessor(p25_JedAIDatabaseHelper.get(), p92_ClusteringAlgorithm.get(), p1_SystemTime.get()));
        // The trip data provider is made from the trip processor through the providers module; the
        // activity state tracker, the upgrade manager, trip location tracker, activity recorder
        // and realtime reporter share it.
        p90_TripDataProvider = DoubleCheck.provider(com.fenronor.jedai.core.internal.ProvideTripDataFactory.create(providersModule, p91_TripProcessor));
        p94_Cloner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.Cloner>) () -> new com.fenronor.jedai.core.internal.Cloner());
        p95_DistanceCalculator = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DistanceCalculator>) () -> new com.fenronor.jedai.core.internal.DistanceCalculator());
        p96_VisitLookup = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.VisitLookup>) () -> new com.fenronor.jedai.core.internal.VisitLookup());
        p97_DatabaseHelperProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DatabaseHelperProvider>) () -> new com.fenronor.jedai.core.internal.DatabaseHelperProvider());
        p98_ObjectCloner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ObjectCloner>) () -> new com.fenronor.jedai.core.internal.ObjectCloner());
        p101_CacheDatabase = DoubleCheck.provider(com.fenronor.jedai.core.internal.CacheDatabaseFactory.create(coreModule, InstanceFactory.create(context)));
        // Two DoubleCheck providers from the same factory and module, so the config source gets
        // two separately cached StatsRecordQuery objects unless the module returns a shared one.
        p106_StatsRecordQuery = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsRecordQueryFactory2.create(coreModule));
        p107_StatsRecordQuery = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsRecordQueryFactory2.create(coreModule));
        p108_SqliteEntryStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.SqliteEntryStoreFactory.create(coreModule));
        p109_BrandVisitStatsCollector = DoubleCheck.provider(com.fenronor.jedai.core.internal.AfFactory.create());
        p110_VisitStatsProvider = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitStatsProviderFactory.create());
        p111_VisitRepository = DoubleCheck.provider(com.fenronor.jedai.core.internal.CommuteDistanceProviderFactory.getInstance());
        p113_HomeOfficeClusterCalculator = DoubleCheck.provider(com.fenronor.jedai.core.internal.HomeOfficeClusterCalculatorFactory.create(coreModule));
        p112_FeatureAccessorImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterSummaryFactory.create(p113_HomeOfficeClusterCalculator, p1_SystemTime));
        p114_StatsCursorReader = DoubleCheck.provider(com.fenronor.jedai.core.internal.AtFactory.create());
        p115_DrivingStatsProvider = com.fenronor.jedai.core.internal.DrivingStatsProviderFactory.getInstance();
        p116_StatsQueryImpl = com.fenronor.jedai.core.internal.StatsQueryImpl_Factory.create();
        p117_RideStatsQuery = com.fenronor.jedai.core.internal.RideStatsQueryFactory.create();
        p105_ConfigSource = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ConfigSource>) () -> new com.fenronor.jedai.core.internal.ConfigSource(p106_StatsRecordQuery.get(), p107_StatsRecordQuery.get(), p108_SqliteEntryStore.get(), p109_BrandVisitStatsCollector.get(), p110_VisitStatsProvider.get(), p111_VisitRepository.get(), p112_FeatureAccessorImpl.get(), p114_StatsCursorReader.get(), p115_DrivingStatsProvider.get(), p116_StatsQueryImpl.get(), p117_RideStatsQuery.get()));
        // The stats chain is built bottom-up: the stats store p104 and the time-range provider
        // p120, then the range factory p119, the stats by range p118, the event p103, StatsStore3
        // p102, StatsStore2 p100 with the cache database, and finally the stats reporter p99.
        p104_StatsStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsStoreFactory.create(p25_JedAIDatabaseHelper, p105_ConfigSource));
        p120_TimeRangeProvider = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsDao_Factory.create(p25_JedAIDatabaseHelper));
        p119_TimeRangeFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimeRangeFactoryProvider.create(coreModule, p120_TimeRangeProvider));
        p118_StatsByTimeRange = DoubleCheck.provider(com.fenronor.jedai.core.internal.ExecutorTimeFactory.create(p119_TimeRangeFactory, p1_SystemTime));
        p103_Event = DoubleCheck.provider(com.fenronor.jedai.core.internal.TaskWorkerFactory.create(p104_StatsStore, p25_JedAIDatabaseHelper, p1_SystemTime, p118_StatsByTimeRange));
        p102_StatsStore3 = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsStore3Factory.create(coreModule, p103_Event));
        p100_StatsStore2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.DualDependencyFactory.create(p101_CacheDatabase, p102_StatsStore3));
        p99_StatsReporter = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.StatsReporter>) () -> coreModule.provideStatsReporter(p100_StatsStore2.get()));
        // The API wrapper object is built from the background handler p6; the geofence manager and
        // the event recorder take this one cached instance.
        p123_JedAIApiWrapperThreadSafe = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIApiWrapperFactory.create(p6_Handler));
        p124_PlaceDetectorFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SaltFactory.create(payloadModule, InstanceFactory.create(context)));
        p127_PersonalPoiManagerImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusteringStoreFactory.create(p25_JedAIDatabaseHelper, p75_EventDispatcher, p113_HomeOfficeClusterCalculator, p1_SystemTime));
        p126_PersonalPoiManager = com.fenronor.jedai.core.internal.PersonalPoiManagerFactory.create(transportationModule, p127_PersonalPoiManagerImpl);
        p131_SessionStore = com.fenronor.jedai.core.internal.PoiManagerFactory.create(p126_PersonalPoiManager);
        p132_CacheStore = com.fenronor.jedai.core.internal.PoiDbFactory.create(p126_PersonalPoiManager);
        p134_SessionFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SessionFactory_Factory.create(p1_SystemTime));
        p136_EngineSource = com.fenronor.jedai.core.internal.EngineSource_Factory.create(p9_INetworkFactory);
        p135_LookupResolver = com.fenronor.jedai.core.internal.ModelExecutorFactory2.create(transportationModule, p136_EngineSource);
        p133_NetworkClient = com.fenronor.jedai.core.internal.NetworkClientFactory.create(InstanceFactory.create(context), p37_ClusterData, p134_SessionFactory, p135_LookupResolver);
        p137_EventSink = com.fenronor.jedai.core.internal.ClusterWorkerFactory.create(InstanceFactory.create(context), p37_ClusterData, p134_SessionFactory, p135_LookupResolver);
        p138_FoursquarePoiSource = (Provider<com.fenronor.jedai.core.internal.FoursquarePoiSource>) () -> new com.fenronor.jedai.core.internal.FoursquarePoiSource(context, p135_LookupResolver.get(), p134_SessionFactory.get());
        p140_VisitStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportProcessorFactory.create(InstanceFactory.create(context), p25_JedAIDatabaseHelper, p126_PersonalPoiManager, p58_ReportQueue, p59_LocationDao, p37_ClusterData, p41_ReportIDCreator, p1_SystemTime));
        p139_PoiRemoteFetcher = com.fenronor.jedai.core.internal.SessionManagerFactory.create(InstanceFactory.create(context), p140_VisitStore, p135_LookupResolver);
        // The POI chain: the personal POI manager p126 feeds the session and cache stores, which
        // join the network client, event sink, POI source and remote fetcher in ServiceProviders;
        // that becomes ModelSource p129, then PoiSource p128, PoiStorage p125, the geofence
        // manager p122 and the JSON report p121. Only the stores wrapped in DoubleCheck are
        // cached; the others are asked again on each get.
        p130_ServiceProviders = com.fenronor.jedai.core.internal.TransportationModelExecutorFactory.create(p131_SessionStore, p132_CacheStore, p133_NetworkClient, p137_EventSink, p138_FoursquarePoiSource, p139_PoiRemoteFetcher);
        p129_ModelSource = com.fenronor.jedai.core.internal.WrapperFactory.create(p130_ServiceProviders);
        p128_PoiSource = com.fenronor.jedai.core.internal.SettingsFactory.create(transportationModule, p129_ModelSource);
        p125_PoiStorage = DoubleCheck.provider(com.fenronor.jedai.core.internal.PersonalPoiSourceFactory.create(payloadModule, InstanceFactory.create(context), p126_PersonalPoiManager, p128_PoiSource));
        p122_GeofenceManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.RequestFactory.create(InstanceFactory.create(context), p70_NetworkCall, p37_ClusterData, p123_JedAIApiWrapperThreadSafe, p26_LocationUpdateRequester, p124_PlaceDetectorFactory, p125_PoiStorage));
        p121_JsonReport = DoubleCheck.provider(com.fenronor.jedai.core.internal.JsonReportFactory.create(payloadModule, p122_GeofenceManager));
        p141_LocationStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.ProvideLocationStoreFactory.create(providersModule, InstanceFactory.create(context)));
        p143_ApiRegistry = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ApiRegistry>) () -> new com.fenronor.jedai.core.internal.ApiRegistry());
        p144_CountryCodeProvider = (Provider<com.fenronor.jedai.core.internal.CountryCodeProvider>) () -> new com.fenronor.jedai.core.internal.CountryCodeProvider();
        // The operational-country gate that getApiNotifier returns is built from the API registry,
        // the timer scheduler, the context, the country code provider and the main-thread poster;
        // the country code provider is not cached, which costs nothing since it holds no state.
        p142_ApiNotificationScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.WeekendCalendarFactory.create(p143_ApiRegistry, p11_TimerScheduler, InstanceFactory.create(context), p144_CountryCodeProvider, p21_MainThreadPoster));
        p148_ActivityStorage = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityStorage>) () -> new com.fenronor.jedai.core.internal.ActivityStorage(context, p8_ISharedPreferencesFactory.get()));
        p149_LocationCache = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LocationCache>) () -> new com.fenronor.jedai.core.internal.LocationCache(p59_LocationDao.get()));
        p147_ActivityStateTracker = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityStateTracker>) () -> new com.fenronor.jedai.core.internal.ActivityStateTracker(p1_SystemTime.get(), p90_TripDataProvider.get(), p59_LocationDao.get(), p148_ActivityStorage.get(), p149_LocationCache.get()));
        p151_ActivityStoreImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.StoreFactory.create(p62_ConfigProvider, p63_VisitReporter, p25_JedAIDatabaseHelper));
        p150_ActivityStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityStore>) () -> coreModule.provideActivityStore(p151_ActivityStoreImpl.get()));
        // Device status gathers the location dao, activity state tracker, activity store, report
        // queue, JSON report, personal POI manager and visit source; it is exposed to the realtime
        // reporter and the timeline provider through DeviceStatusFactory.
        p146_DeviceStatusImpl = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DeviceStatusImpl>) () -> new com.fenronor.jedai.core.internal.DeviceStatusImpl(p59_LocationDao.get(), p147_ActivityStateTracker.get(), p150_ActivityStore.get(), p58_ReportQueue.get(), p121_JsonReport.get(), p126_PersonalPoiManager.get(), p55_VisitSource.get()));
        p145_DeviceStatus = DoubleCheck.provider(com.fenronor.jedai.core.internal.DeviceStatusFactory.create(deviceStatusModule, p146_DeviceStatusImpl));
        p152_ReadableDatabase = DoubleCheck.provider(com.fenronor.jedai.core.internal.AlarmReceiver.create(databaseModule, p68_DatabaseHelper));
        p153_CountryResolver = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.CountryResolver>) () -> new com.fenronor.jedai.core.internal.CountryResolver(context));
        // The timeline and the extended timeline are both made from the one cached timeline
        // provider, so they read the same underlying state.
        p155_TimelineProvider = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimelineProvider>) () -> new com.fenronor.jedai.core.internal.TimelineProvider(context, p25_JedAIDatabaseHelper.get(), p145_DeviceStatus.get(), p59_LocationDao.get(), p20_SharedPreferencesFactoryImpl.get(), p1_SystemTime.get()));
        p154_JedAITimeline = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimelineFactory.create(jedAITimelineModule, p155_TimelineProvider));
        p156_ExtendedTimeline = DoubleCheck.provider(com.fenronor.jedai.core.internal.ComponentFactory.create(jedAITimelineModule, p155_TimelineProvider));
        // The schedule chain runs from the slot repository, built on the database helper and the
        // cluster calculator, to the schedule generator and then the schedule.
        p159_SlotRepository = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClusterStoreFactory.create(coreServicesModule, p25_JedAIDatabaseHelper, p113_HomeOfficeClusterCalculator, p1_SystemTime));
        p158_ScheduleGenerator = DoubleCheck.provider(com.fenronor.jedai.core.internal.ScheduleHolderFactory.create(p159_SlotRepository));
        p157_JedAISchedule = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIScheduleFactory.create(coreServicesModule, p158_ScheduleGenerator));
        p163_PoiProviderImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.PoiConfigProvider_Factory.create(p128_PoiSource));
        p162_PoiProvider2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.ExecutorImplFactory.create(transportationModule, p163_PoiProviderImpl));
        p164_EventRecorder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.EventRecorder>) () -> coreModule.provideEventRecorder(p123_JedAIApiWrapperThreadSafe.get()));
        // The visit POI dispatcher is the only user here of the background dispatcher p5,
        // alongside the network call, POI provider, event dispatcher and event recorder.
        p161_VisitPoiDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.SyncTaskFactory.create(p70_NetworkCall, p162_PoiProvider2, p75_EventDispatcher, p164_EventRecorder, p5_HandlerDispatcher));
        p160_PoiConfigManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.ConfigFactory.create(transportationModule, p161_VisitPoiDispatcher));
        p166_PoiRefresher = DoubleCheck.provider(com.fenronor.jedai.core.internal.VisitProcessorFactory.create(InstanceFactory.create(context), p70_NetworkCall, p126_PersonalPoiManager, p113_HomeOfficeClusterCalculator, p25_JedAIDatabaseHelper, p1_SystemTime));
        p165_LifecycleListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.ModelExecutorFactory.create(transportationModule, p166_PoiRefresher));
        p167_UrlFactory = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.UrlFactory>) () -> new com.fenronor.jedai.core.internal.UrlFactory());
        p168_MainThreadRunner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.MainThreadRunner>) () -> new com.fenronor.jedai.core.internal.MainThreadRunner(mainHandler));
        // The activity recognition controller is cached, so the transition tracker and the
        // receivers filled by inject(BroadcastReceiver) share one controller.
        p169_ActivityRecognitionController = DoubleCheck.provider(com.fenronor.jedai.core.internal.ActivityRecognitionControllerFactory.create(servicesModule, InstanceFactory.create(context)));
        p171_VisitDetector = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.VisitDetector>) () -> new com.fenronor.jedai.core.internal.VisitDetector(p59_LocationDao.get(), p153_CountryResolver.get()));
        p172_VisitRangeSource = (Provider<com.fenronor.jedai.core.internal.VisitRangeSource>) () -> configStoreModule.provideVisitSource(p171_VisitDetector.get());
        p173_VisitActivityProcessorImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.RegisterTimerListenerFactory.create(p25_JedAIDatabaseHelper));
        p174_VisitActivityProcessor = com.fenronor.jedai.core.internal.VisitActivityProcessorFactory.create(configStoreModule, p173_VisitActivityProcessorImpl);
        p175_DistanceChecker = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DistanceChecker>) () -> new com.fenronor.jedai.core.internal.DistanceChecker());
        // The flight tracker takes the network call, report queue, visit range source, visit
        // activity processor, distance checker and the Cloner p94, the same cached Cloner the
        // activity recorder gets.
        p170_FlightTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.StatsFactory.create(p70_NetworkCall, p58_ReportQueue, p172_VisitRangeSource, p174_VisitActivityProcessor, p175_DistanceChecker, p94_Cloner));
        // The tracking listener is not cached, yet every source factory from here on takes it;
        // each of those sources is cached, so each asks this provider only once.
        p190_TrackingListener = com.fenronor.jedai.core.internal.ServiceFactory2.create(threadModule, p54_LocationEventLogger);
        p191_GpsSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.ObFactory.create(p190_TrackingListener));
        p192_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory4.create(servicesModule));
        p193_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory4.create(servicesModule, p192_HandlerThread));
        p194_GpsLocationTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.GpsLocationTrackerFactory.create(InstanceFactory.create(context), p37_ClusterData, p191_GpsSource, p193_Handler));
        // Each location or sensor kind is wired the same way: a factory built from the context or
        // a system manager, a listening source, a strategy factory (pressure source, pass-through,
        // max or union) and the main handler, with the resulting activator cached.
        p195_GpsLocationListenerSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.FusedActivatorFactory.create(p194_GpsLocationTracker, p191_GpsSource, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)));
        // The LocationManager and, further on, the SensorManager come from the services module
        // without DoubleCheck, so each get asks the module again.
        p196_LocationManager = com.fenronor.jedai.core.internal.LocationManagerFactory.create(servicesModule, InstanceFactory.create(context));
        p197_NetworkSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.OcFactory.create(p190_TrackingListener));
        p198_PassiveLocationListenerSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.GpsActivatorFactory.create(com.fenronor.jedai.core.internal.ClusterSource_Factory.create(InstanceFactory.create(context), p196_LocationManager, p197_NetworkSource, p37_ClusterData, p193_Handler), p197_NetworkSource, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)));
        // SensorDataFactory.create is called twice with the same arguments, giving two separate
        // factories, one for the network tracker and one for the activator.
        p199_NetworkActivator = DoubleCheck.provider(com.fenronor.jedai.core.internal.NetworkActivatorFactory.create(com.fenronor.jedai.core.internal.TrackerFactory.create(InstanceFactory.create(context), p196_LocationManager, com.fenronor.jedai.core.internal.SensorDataFactory.create(servicesModule, p190_TrackingListener), p37_ClusterData, p193_Handler), com.fenronor.jedai.core.internal.SensorDataFactory.create(servicesModule, p190_TrackingListener), com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)));
        p200_ActivityEventSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.OoFactory.create(p190_TrackingListener));
        p201_PassiveActivator = DoubleCheck.provider(com.fenronor.jedai.core.internal.PassiveActivatorFactory.create(com.fenronor.jedai.core.internal.SecondaryLocationProviderFactory.create(InstanceFactory.create(context), p196_LocationManager, p200_ActivityEventSource, p37_ClusterData, p193_Handler), p200_ActivityEventSource, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)));
        p202_GpsListenerHolder = DoubleCheck.provider(com.fenronor.jedai.core.internal.OkFactory.create(p190_TrackingListener));
        p203_GpsStatusActivator = DoubleCheck.provider(com.fenronor.jedai.core.internal.GpsStatusActivatorFactory.create(com.fenronor.jedai.core.internal.LocationClientFactory.create(InstanceFactory.create(context), p196_LocationManager, p202_GpsListenerHolder), p202_GpsListenerHolder, com.fenronor.jedai.core.internal.PassThroughStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p204_SensorManager = com.fenronor.jedai.core.internal.SensorManagerFactory2.create(servicesModule, InstanceFactory.create(context));
        p205_MotionSensorSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.PressureSensorSourceFactory.create(p190_TrackingListener));
        p206_SensorListenerRegistry = DoubleCheck.provider(com.fenronor.jedai.core.internal.SessionFactory2.create(com.fenronor.jedai.core.internal.SensorSourceFactory.create(p204_SensorManager, p205_MotionSensorSource), p205_MotionSensorSource, com.fenronor.jedai.core.internal.MaxStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p207_PressureSensorSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.PressureSourceProviderFactory.create(p190_TrackingListener));
        p208_PressureSensorRegistry = DoubleCheck.provider(com.fenronor.jedai.core.internal.SensorListenerFactory.create(com.fenronor.jedai.core.internal.SensorProcessorFactory.create(p204_SensorManager, p207_PressureSensorSource, p193_Handler), p207_PressureSensorSource, com.fenronor.jedai.core.internal.PassThroughStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p209_BluetoothSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.BluetoothSourceFactory.create(p190_TrackingListener));
        p210_BroadcastManager = DoubleCheck.provider(com.fenronor.jedai.core.internal.ContextHandlerFactory2.create(InstanceFactory.create(context), p193_Handler));
        p211_ReceiverEventHandler = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReceiverEventHandlerFactory.create(InstanceFactory.create(context), p37_ClusterData, p209_BluetoothSource, p210_BroadcastManager));
        p212_ManagedSourceRegistrar = DoubleCheck.provider(com.fenronor.jedai.core.internal.ManagedSourceFactory.create(p211_ReceiverEventHandler, p209_BluetoothSource, com.fenronor.jedai.core.internal.UnionStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p213_ActivityTransitionRegistry = DoubleCheck.provider(com.fenronor.jedai.core.internal.ActivityTransitionRegistryFactory.create(p190_TrackingListener));
        p214_ActivityTransitionTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.ActivityTransitionTrackerFactory.create(InstanceFactory.create(context), p37_ClusterData, p169_ActivityRecognitionController, p213_ActivityTransitionRegistry));
        p215_TransitionDetector = DoubleCheck.provider(com.fenronor.jedai.core.internal.TransitionDetectorFactory.create(p214_ActivityTransitionTracker, p213_ActivityTransitionRegistry, com.fenronor.jedai.core.internal.PassThroughStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p216_PassiveSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.OdFactory.create(p190_TrackingListener));
        p217_JedAIClusterListener = DoubleCheck.provider(com.fenronor.jedai.core.internal.LocationTrackerFactory.create(InstanceFactory.create(context), p37_ClusterData, p216_PassiveSource, p11_TimerScheduler));
        p218_ActivityDataSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.OqFactory.create(p190_TrackingListener));
        p219_SensorHelper = DoubleCheck.provider(com.fenronor.jedai.core.internal.OlFactory.create(p190_TrackingListener));
        p220_BroadcastRegistry = DoubleCheck.provider(com.fenronor.jedai.core.internal.BroadcastRegistryFactory.create(p190_TrackingListener));
        p221_SensorEventSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.SensorPollingTrackerFactory.create(p204_SensorManager, p220_BroadcastRegistry, p193_Handler, p1_SystemTime));
        p222_StepCounter = DoubleCheck.provider(com.fenronor.jedai.core.internal.StepCounterFactory.create(p221_SensorEventSource, p220_BroadcastRegistry, com.fenronor.jedai.core.internal.PassThroughStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        p223_PassiveActivitySource = DoubleCheck.provider(com.fenronor.jedai.core.internal.PassiveActivitySourceFactory.create(p190_TrackingListener));
        p224_SensorPollingTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.SensorSourceFactory2.create(p204_SensorManager, p223_PassiveActivitySource, p193_Handler, p11_TimerScheduler, p1_SystemTime));
        p225_StepOptimizedCounter = DoubleCheck.provider(com.fenronor.jedai.core.internal.StepOptimizedCounterFactory.create(p224_SensorPollingTracker, p223_PassiveActivitySource, com.fenronor.jedai.core.internal.PassThroughStrategy_Factory.create(), InstanceFactory.create(mainHandler)));
        // Completes p27: the sensor manager factory gets the error reporter, both handlers and
        // fourteen location, sensor, Bluetooth, transition and step providers, three of them built
        // inline and not cached here. From this point a get on p27, and so any request the
        // location update requester makes to it, works.
        DelegateFactory.setDelegate(p27_LocationRequestHandler, com.fenronor.jedai.core.internal.SensorManagerFactory.create(p28_ErrorReporter, p193_Handler, InstanceFactory.create(mainHandler), p195_GpsLocationListenerSource, p198_PassiveLocationListenerSource, p199_NetworkActivator, p201_PassiveActivator, p203_GpsStatusActivator, p206_SensorListenerRegistry, p208_PressureSensorRegistry, p212_ManagedSourceRegistrar, p215_TransitionDetector, com.fenronor.jedai.core.internal.FusedLocationListenerFactory.create(p217_JedAIClusterListener, p216_PassiveSource, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)), com.fenronor.jedai.core.internal.OptimizedActivatorFactory.create(com.fenronor.jedai.core.internal.PassiveLocationSourceFactory.create(InstanceFactory.create(context), p196_LocationManager, p219_SensorHelper, p11_TimerScheduler, p37_ClusterData), p219_SensorHelper, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)), com.fenronor.jedai.core.internal.HandlerBoundFactory.create(servicesModule, com.fenronor.jedai.core.internal.LocationProviderFactory.create(InstanceFactory.create(context), p196_LocationManager, p218_ActivityDataSource, p11_TimerScheduler, p37_ClusterData), p218_ActivityDataSource, com.fenronor.jedai.core.internal.PressureSourceFactory.create(), InstanceFactory.create(mainHandler)), p222_StepCounter, p225_StepOptimizedCounter));
        p226_DeviceProperties = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.DeviceProperties>) () -> new com.fenronor.jedai.core.internal.DeviceProperties());
        p227_StatsPreferences = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.StatsPreferences>) () -> new com.fenronor.jedai.core.internal.StatsPreferences(context, p8_ISharedPreferencesFactory.get(), p1_SystemTime.get()));
        // Fills p77 with a cached provider built from the preferences factory, device properties,
        // context, trip data, database helper, clock, location dao and stats preferences; it must
        // be set before anyone calls get on p77.
        DelegateFactory.setDelegate(p77_SDKUpgradeManager, DoubleCheck.provider(com.fenronor.jedai.core.internal.ProviderBundleFactory.create(p20_SharedPreferencesFactoryImpl, p226_DeviceProperties, InstanceFactory.create(context), p90_TripDataProvider, p25_JedAIDatabaseHelper, p1_SystemTime, p59_LocationDao, p227_StatsPreferences)));
        p282_TripPointLoader = DoubleCheck.provider(com.fenronor.jedai.core.internal.TripPointLoaderFactory.create(p25_JedAIDatabaseHelper));
        p281_OfficeChecker = DoubleCheck.provider(com.fenronor.jedai.core.internal.OfficeCheckerFactory.create(p282_TripPointLoader, p25_JedAIDatabaseHelper));
        p283_WorkLocationFinder = DoubleCheck.provider(com.fenronor.jedai.core.internal.WorkLocationsFactory.create(p25_JedAIDatabaseHelper, p58_ReportQueue, p126_PersonalPoiManager, p128_PoiSource));
        p285_TransportationModelExecutorImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.TransportationModelExecutorImplFactory.getInstance());
        p284_TransportationModelExecutor = com.fenronor.jedai.core.internal.TransportationModelExecutorFactory2.create(serviceModule, p285_TransportationModelExecutorImpl);
        p287_PeriodicLocationRatePolicy = (Provider<com.fenronor.jedai.core.internal.PeriodicLocationRatePolicy>) () -> new com.fenronor.jedai.core.internal.PeriodicLocationRatePolicy();
        // Neither the rate policy nor the vehicle rate config is cached, so each get builds a new
        // policy and passes it to provideRate.
        p286_VehicleRateConfig = (Provider<com.fenronor.jedai.core.internal.VehicleRateConfig>) () -> serviceModule.provideRate(p287_PeriodicLocationRatePolicy.get());
        // The last activity tracker takes the office checker, work location finder, transportation
        // model executor, rate config, database helper, network call, clock, preferences and
        // context; the component holder reaches it lazily.
        p280_LastActivityTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.LastActivityFactory.create(p281_OfficeChecker, p283_WorkLocationFinder, p284_TransportationModelExecutor, p286_VehicleRateConfig, p25_JedAIDatabaseHelper, p70_NetworkCall, p1_SystemTime, p20_SharedPreferencesFactoryImpl, InstanceFactory.create(context)));
        p289_EntityClusterStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.LocationStatsFactory.create(p92_ClusteringAlgorithm, p25_JedAIDatabaseHelper));
        p290_ClusteringAlgorithmStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaceDetectorConfigsFactory.create(p92_ClusteringAlgorithm, p25_JedAIDatabaseHelper));
        // Both cluster stores take the same clustering algorithm and database helper; the visit
        // database helper joins them with the event dispatcher, and the component holder reaches
        // it lazily.
        p288_VisitDatabaseHelper = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaceDetectorDatabaseFactory.create(clusteringModule, p92_ClusteringAlgorithm, p289_EntityClusterStore, p290_ClusteringAlgorithmStore, p75_EventDispatcher));
        p230_CrashHandler = DoubleCheck.provider(com.fenronor.jedai.core.internal.CrashHandlerFactory.create(crashHandlerModule, p28_ErrorReporter));
        p295_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory3.create(locationModule));
        p296_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory3.create(locationModule, p295_HandlerThread));
        // The location fetcher runs with its own handler p296 on the location module's thread
        // p295, apart from the main handler and the services handler p193.
        p294_LocationFetcherImpl = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LocationFetcherImpl>) () -> new com.fenronor.jedai.core.internal.LocationFetcherImpl(context, p1_SystemTime.get(), p59_LocationDao.get(), p37_ClusterData.get(), p26_LocationUpdateRequester.get(), p296_Handler.get(), playbackConfig));
        p293_LocationSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.ClientHandleFactory.create(locationModule, p294_LocationFetcherImpl));
        p292_ClusteredTripsStore = DoubleCheck.provider(com.fenronor.jedai.core.internal.AssociatedPoiFactory.create(serviceModule, InstanceFactory.create(context), p20_SharedPreferencesFactoryImpl, p59_LocationDao));
        // The trip location tracker gets the device-check data, location dao, trip data, clock,
        // clustered trips store, location update requester, location source and rate config; the
        // timeline registry and the Bluetooth geofence monitor are both built from it.
        p291_TripLocationTracker = DoubleCheck.provider(com.fenronor.jedai.core.internal.InternalFactory.create(serviceModule, InstanceFactory.create(context), p37_ClusterData, p59_LocationDao, p90_TripDataProvider, p1_SystemTime, p292_ClusteredTripsStore, p26_LocationUpdateRequester, p293_LocationSource, p286_VehicleRateConfig));
        p89_TimelineRegistry = DoubleCheck.provider(com.fenronor.jedai.core.internal.GeofenceConfiguratorFactory.create(p291_TripLocationTracker));
        p86_BluetoothGeofenceMonitor = DoubleCheck.provider(com.fenronor.jedai.core.internal.GeofencePlacesFactory.create(p26_LocationUpdateRequester, p11_TimerScheduler, p89_TimelineRegistry, p291_TripLocationTracker));
        p88_ActivityTransitionDispatcher = DoubleCheck.provider(com.fenronor.jedai.core.internal.BackgroundHandlerDispatcherFactory.create(InstanceFactory.create(context), p1_SystemTime, p59_LocationDao, p37_ClusterData, p26_LocationUpdateRequester, p21_MainThreadPoster));
        p87_TransitionCallback = DoubleCheck.provider(com.fenronor.jedai.core.internal.JedAIApiComponent.create(profilesModule, p88_ActivityTransitionDispatcher));
        // The activity recorder joins the geofence monitor, transition callback, activity state
        // tracker, activity store, trip data, network call, location dao, visit database helper
        // and the Cloner.
        p85_ActivityRecorder = DoubleCheck.provider(com.fenronor.jedai.core.internal.ServiceStarterFactory.create((Provider) p86_BluetoothGeofenceMonitor, p87_TransitionCallback, p147_ActivityStateTracker, p150_ActivityStore, p90_TripDataProvider, p70_NetworkCall, p59_LocationDao, p288_VisitDatabaseHelper, p94_Cloner));
        // Last in initialize, so every provider it takes, including both delegates, is already
        // set. The realtime reporter factory receives 49 arguments, with the system-time listener
        // provider p23 in three positions, and the result is not wrapped in DoubleCheck.
        p10_RealtimeReporter = com.fenronor.jedai.core.internal.RealtimeReporterFactory.create(InstanceFactory.create(context), p11_TimerScheduler, p23_SystemTimeListener, p51_PreferenceStore, p32_ResultListener, p52_FlightRecalculator, p29_ReportStore, p53_ConfigListener, p37_ClusterData, p19_ReportCanceller, p54_LocationEventLogger, p55_VisitSource, p58_ReportQueue, p70_NetworkCall, p1_SystemTime, p76_DevTools, p59_LocationDao, p77_SDKUpgradeManager, p15_LogFileWriter, p78_ComponentHolder, p85_ActivityRecorder, p95_DistanceCalculator, p96_VisitLookup, p97_DatabaseHelperProvider, p25_JedAIDatabaseHelper, p23_SystemTimeListener, p67_ClusterData, p41_ReportIDCreator, p90_TripDataProvider, p98_ObjectCloner, p99_StatsReporter, p121_JsonReport, p102_StatsStore3, p141_LocationStore, p142_ApiNotificationScheduler, p42_ClusteringAlgorithmImpl, p145_DeviceStatus, p152_ReadableDatabase, p26_LocationUpdateRequester, p23_SystemTimeListener, p153_CountryResolver, p154_JedAITimeline, p156_ExtendedTimeline, p157_JedAISchedule, p160_PoiConfigManager, p64_GlobalPrivacyChecker, p63_VisitReporter, p126_PersonalPoiManager, p165_LifecycleListener);
    }

    private DaggerCoreComponent(Builder builder) {
        this.context = builder.context;
        this.handler = builder.handler;
        this.config = builder.config;
        this.playbackConfig = builder.playbackConfig;
        this.apiModule = builder.apiModule;
        this.threadModule = builder.threadModule;
        // Only the provider is made here; DoubleCheck defers building the service component until
        // the first get. The lambda reads context and apiModule, which is why both are copied from
        // the builder before this line, and it reads the package name and the wrapper's metadata
        // at that first get.
        this.serviceComponent = DoubleCheck.provider(() -> ServiceComponent.builder().context(context).module(apiModule)
                .module(new HostModule(context, context.getPackageName(), JedAIApiWrapperThreadSafe.metaData(context)))
                .build());
        // Runs after every builder value is copied, since the factories and lambdas in initialize
        // read context, playbackConfig, apiModule and threadModule; the config path is written
        // after it, because p81 is null until initialize assigns it.
        initialize();
        // The config the app gave at setup is what the config manager reads.
        p81_SettingsHolder.get().configPath = config;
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

    // p10 is not wrapped in DoubleCheck, so whether two calls return one reporter depends on
    // RealtimeReporterFactory.
    @Override
    public RealtimeReporter getRealtimeReporter() {
        return p10_RealtimeReporter.get();
    }

    @Override
    public UrlFactory getUrlFactory() {
        return p167_UrlFactory.get();
    }

    @Override
    public LicenseManager getLicenseManager() {
        return p84_LicenseManager.get();
    }

    @Override
    public MainThreadRunner getMainThreadRunner() {
        return p168_MainThreadRunner.get();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return p28_ErrorReporter.get();
    }

    @Override
    public ApiNotifier getApiNotifier() {
        // The operational-country gate is the cached ApiNotificationScheduler, returned as its
        // ApiNotifier type.
        return p142_ApiNotificationScheduler.get();
    }

    @Override
    public CrashHandler getCrashHandler() {
        return p230_CrashHandler.get();
    }

    // Builds a fresh DaggerJedAIApiComponent on every call, with this component as its
    // CoreDependencies, then injects the wrapper; what that component takes through the getters
    // above is the cached object here, while anything it holds itself lives only as long as that
    // new component.
    @Override
    public void inject(JedAIApiWrapperThreadSafe wrapper) {
        DaggerJedAIApiComponent.builder().coreDependencies(this).context(context).mainHandler(mainHandler).build()
                .inject(wrapper);
    }

    @Override
    public void inject(BroadcastReceiver receiver) {
        // Only a TransitionBroadcastReceiver gets a member, the cached activity recognition
        // controller; any other receiver is left as it is.
        if (receiver instanceof TransitionBroadcastReceiver) {
            TransitionBroadcastReceiverMembersInjector.injectController((TransitionBroadcastReceiver) receiver,
                    p169_ActivityRecognitionController.get());
        }
    }

    // The builder that CoreComponent.builder returns through ComponentLoader, which makes it
    // reflectively with its implicit no-argument constructor.
    static final class Builder implements TransportationModelExecutor.Builder {
        private Context context;
        private Handler handler;
        private String config;
        private PlaybackConfig playbackConfig;
        private ApiModule apiModule;
        private ThreadModule threadModule;

        @Override
        public Builder context(Context context) {
            // checkNotNull throws NullPointerException at once on null, so a missing context fails
            // at the setter, not somewhere inside initialize.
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
            // The only setter without a null check, so the config path may be null and then is
            // stored as null in SettingsHolder.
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
            // Context, handler, playback config and API module must have been set;
            // checkBuilderRequirement throws IllegalStateException naming the missing class if one
            // was never set.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(handler, Handler.class);
            Preconditions.checkBuilderRequirement(playbackConfig, PlaybackConfig.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            // The thread module alone is optional: without one a new ThreadModule is used, which
            // feeds the handler threads p17 and p49 and the tracking listener.
            if (threadModule == null) {
                threadModule = new ThreadModule();
            }
            return new DaggerCoreComponent(this);
        }
    }
}
