/*
 * Builds a Dagger singleton object graph for the SDK core from the listed modules and exposes the
 * built objects through getter methods. Callers create it through the nested Builder, which must
 * be given every instance that the modules cannot construct themselves before build() is called.
 * The remaining objects are supplied by the modules. The inject method covers a broadcast receiver
 * whose fields are filled in after the receiver already exists.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.common.timeline.JedAITimeline;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlinx.coroutines.android.HandlerDispatcher;

@Singleton
@Component(
        modules = {Clusters.class, ServicesModule.class, ExecutorModule.class, NetworkModule.class,
                PlaybackProviderModule.class, ProfilesModule.class, PoiModule.class,
                StorageModule.class, CoreDatabaseModule.class, DiagnosticsModule.class,
                CoreModule.class, ReportMetadataModule.class, TransportationModelModule.class, FilesModule.class,
                ModelModule.class, ClusteringModule.class, INetworkFactory.class, ServiceModule.class, ViewModule.class,
                ProvidersModule.class, SerializationModule.class, com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule.class,
                DeviceStatusModule.class, LocationModule.class,
                StatsModule.class, ThreadModule.class, com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmModule.class,
                DeviceStatusModule.class, LocationModule.class, StatsModule.class, ApiModule.class, PayloadModule.class,
                JedAITimelineModule.class, CoreServicesModule.class, TransportationModule.class
        }
)
public interface AppComponent {

    // Each getter with no parameters asks Dagger for the binding of its return type and qualifier,
    // so the method name has no effect on which object comes back.
    IdProvider getId();

    com.fenronor.jedai.core.common.SystemTime getSystemTime();

    com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator getClusterData();

    ClusteringAlgorithmImpl getClusteringAlgorithm();

    PreferenceStore getPreferenceStore();

    LocationUpdateRequester getAppSettings();

    com.fenronor.jedai.core.network.INetworkFactory getNetworkFactory();

    ResultListener getResultListener();

    com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory getSharedPreferencesFactory();

    ClusterSource getClusterSource();

    com.fenronor.jedai.core.reporter.ReportIDCreator getReportIdCreator();

    VisitReporter getVisitReporter();

    SessionUploader getReportExporter();

    ReportCanceller getReportCanceller();

    InfoProvider getInfoProvider();

    DetailProvider getDetailProvider();

    VisitSource getVisitSource();

    ReportJsonWriter getReportJsonWriter();

    NetworkCall getNetworkCall();

    ReportQueue getVisitStore2();

    DevTools getDeveloperTools();

    SDKUpgradeManager getSDKUpgradeManager();

    FileWriterHelper getFileWriterHelper();

    ApiNotificationScheduler getWeekendCalendar();

    TimerScheduler getTimerScheduler();

    StartupTask getStartupTask();

    DatabaseHelperProvider getDatabaseHelperProvider();

    ClusteredTripsStore getClusteredTripsStore();

    com.fenronor.jedai.core.repository.JedAIDatabaseHelper getJedAIDatabaseHelper();

    PoiUpdater getPoiUpdater();

    ActivityStore getActivityStore();

    SystemTimeProvider getSystemTimeProvider();

    TripDataProvider getTripDataProvider();

    LocationStore getTripJsonExporter();

    InternalSettings getInternalSettings();

    GeofencePlaceStore getGeofencePlaceStore();

    StatsReporter getStatsReporter();

    StatsStore3 getStatsStore();

    DetectionResult getDetectionResult();

    LocationDao getLocationDao();

    HomeDistanceCalculator getHomeDistanceCalculator();

    LastVisitProvider getLastVisitProvider();

    // This has the same return type and no qualifier as getSystemTimeProvider, so both methods
    // resolve through one binding.
    SystemTimeProvider getCurrentTimeProvider();

    JsonReport getJsonReport();

    ExtendedTimeline getExtendedTimeline();

    JedAITimeline getTimeline();

    JedAISchedule getSchedule();

    PoiConfigManager getPoiConfigManager();

    PersonalPoiManager getPoiManager();

    GlobalPrivacyChecker getGlobalPrivacyChecker();

    // The @Named qualifier is what keeps these two HandlerDispatcher bindings apart, because
    // without it Dagger would report a duplicate binding for one type.
    @Named("background") HandlerDispatcher getBackgroundDispatcher();

    @Named("main") HandlerDispatcher getMainDispatcher();

    LifecycleListener getLifecycleListener();

    // Members injection fills the @Inject fields of a receiver that already exists, for objects
    // that Dagger does not construct itself.
    void inject(com.fenronor.jedai.core.service.TransitionBroadcastReceiver transitionBroadcastReceiver);

    // Each @BindsInstance method puts the passed object into the graph under its parameter type
    // and qualifier. All of them must be set before build(), or Dagger's generated builder rejects
    // the call.
    @Component.Builder
    interface Builder {

        AppComponent build();

        @BindsInstance
        Builder setContext(Context context);

        @BindsInstance
        Builder setMainHandler(@Named("main") final Handler handler);

        @BindsInstance
        Builder setEtag(EtagStore etagStore);

        @BindsInstance
        Builder setWeekData(JedAIWeekData jedAIWeekData);

        @BindsInstance
        Builder setLocaleBasedOnSimCountry(SimCountryLocale localeBasedOnSimCountry);

        @BindsInstance
        Builder setPlaybackConfig(final PlaybackConfig config);
    }
}
