package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The implementation of {@link ServiceComponent}, written in the form Dagger generates from the first commit's
 * factories.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class DaggerServiceComponent implements ServiceComponent {
    private final Context context;
    private final ApiModule apiModule;
    private final HostModule hostModule;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final com.fenronor.jedai.core.internal.ThreadModule threadModule = new com.fenronor.jedai.core.internal.ThreadModule();
    private final com.fenronor.jedai.core.internal.Clusters clusters = new com.fenronor.jedai.core.internal.Clusters();
    private final com.fenronor.jedai.core.internal.PlaybackProviderModule playbackProviderModule = new com.fenronor.jedai.core.internal.PlaybackProviderModule();
    private final com.fenronor.jedai.core.internal.ReportModule reportModule = new com.fenronor.jedai.core.internal.ReportModule();
    private final com.fenronor.jedai.core.internal.WatchdogModule watchdogModule = new com.fenronor.jedai.core.internal.WatchdogModule();
    private Provider<com.fenronor.jedai.core.internal.ApiNotificationScheduler> p0_ApiNotificationScheduler;
    private Provider<com.fenronor.jedai.core.internal.ApiRegistry> p1_ApiRegistry;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler> p2_TimerScheduler;
    private Provider<com.fenronor.jedai.common.playback.PlaybackConfig> p3_PlaybackConfig;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler2> p4_TimerScheduler2;
    private Provider<com.fenronor.jedai.core.internal.PositionStore> p5_PositionStore;
    private Provider<com.fenronor.jedai.core.internal.ReportTaskFactory> p6_ReportTaskFactory;
    private Provider<com.fenronor.jedai.core.internal.LogFileWriter> p7_LogFileWriter;
    private Provider<android.os.Handler> p8_Handler;
    private Provider<android.os.HandlerThread> p9_HandlerThread;
    private Provider<com.fenronor.jedai.core.common.SystemTime> p10_SystemTime;
    private Provider<com.fenronor.jedai.core.internal.FileUtils> p11_FileUtils;
    private Provider<com.fenronor.jedai.core.internal.TimeSource> p12_TimeSource;
    private Provider<com.fenronor.jedai.core.internal.HandlerSchedulerImpl> p13_HandlerSchedulerImpl;
    private Provider<com.fenronor.jedai.core.internal.ReportCanceller> p14_ReportCanceller;
    private Provider<com.fenronor.jedai.core.internal.SharedPreferencesFactoryImpl> p15_SharedPreferencesFactoryImpl;
    private Provider<com.fenronor.jedai.core.internal.MainThreadPoster> p16_MainThreadPoster;
    private Provider<com.fenronor.jedai.core.internal.ReportScheduler> p17_ReportScheduler;
    private Provider<com.fenronor.jedai.core.internal.CountryCodeProvider> p18_CountryCodeProvider;
    private Provider<android.app.AlarmManager> p230_AlarmManager;
    private Provider<com.fenronor.jedai.core.internal.WatchdogAlarm> p231_WatchdogAlarm;
    private Provider<com.fenronor.jedai.core.internal.SchedulerDependency> p232_SchedulerDependency;
    private Provider<com.fenronor.jedai.core.internal.WatchdogSchedulerImpl> p233_WatchdogSchedulerImpl;
    private Provider<com.fenronor.jedai.core.internal.WatchdogScheduler> p234_WatchdogScheduler;

    private void initialize() {
        p1_ApiRegistry = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ApiRegistry>) () -> new com.fenronor.jedai.core.internal.ApiRegistry());
        p3_PlaybackConfig = (Provider<com.fenronor.jedai.common.playback.PlaybackConfig>) () -> hostModule.providePlaybackConfig();
        p9_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p8_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p9_HandlerThread));
        p7_LogFileWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ContextHandlerFactory.create(InstanceFactory.create(context), p8_Handler));
        p11_FileUtils = DoubleCheck.provider(com.fenronor.jedai.core.internal.FileUtilsFactory.getInstance());
        p12_TimeSource = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReaderFactory.create());
        p10_SystemTime = DoubleCheck.provider(com.fenronor.jedai.core.internal.PlaybackSystemTimeFactory.create(clusters, p3_PlaybackConfig, p11_FileUtils, p12_TimeSource));
        p6_ReportTaskFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportTaskFactoryProvider.create(p7_LogFileWriter, p10_SystemTime));
        p13_HandlerSchedulerImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SchedulerFactory.create());
        p5_PositionStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PositionStore>) () -> playbackProviderModule.providePositionStore(p3_PlaybackConfig.get(), DoubleCheck.lazy(p6_ReportTaskFactory), DoubleCheck.lazy(p13_HandlerSchedulerImpl)));
        p15_SharedPreferencesFactoryImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryImplFactory.create());
        p14_ReportCanceller = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportFactory.create(reportModule, InstanceFactory.create(context), p15_SharedPreferencesFactoryImpl, p10_SystemTime));
        p16_MainThreadPoster = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerWrapperFactory.create(InstanceFactory.create(mainHandler)));
        p4_TimerScheduler2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimerScheduler2Factory.create(p5_PositionStore, InstanceFactory.create(mainHandler), p14_ReportCanceller, p16_MainThreadPoster));
        p17_ReportScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportSchedulerFactory.create(p5_PositionStore, InstanceFactory.create(mainHandler), p14_ReportCanceller, p16_MainThreadPoster));
        p2_TimerScheduler = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimerScheduler>) () -> playbackProviderModule.provideTimerScheduler(p3_PlaybackConfig.get(), DoubleCheck.lazy(p4_TimerScheduler2), DoubleCheck.lazy(p17_ReportScheduler)));
        p18_CountryCodeProvider = (Provider<com.fenronor.jedai.core.internal.CountryCodeProvider>) () -> new com.fenronor.jedai.core.internal.CountryCodeProvider();
        p0_ApiNotificationScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.WeekendCalendarFactory.create(p1_ApiRegistry, p2_TimerScheduler, InstanceFactory.create(context), p18_CountryCodeProvider, p16_MainThreadPoster));
        p230_AlarmManager = com.fenronor.jedai.core.internal.AlarmManagerFactory.create(watchdogModule, InstanceFactory.create(context));
        p231_WatchdogAlarm = com.fenronor.jedai.core.internal.WatchdogAlarmFactory.create(InstanceFactory.create(context), p230_AlarmManager);
        p232_SchedulerDependency = (Provider<com.fenronor.jedai.core.internal.SchedulerDependency>) () -> new com.fenronor.jedai.core.internal.SchedulerDependency();
        p233_WatchdogSchedulerImpl = com.fenronor.jedai.core.internal.WatchdogSchedulerFactory.create(p231_WatchdogAlarm, InstanceFactory.create(context), p232_SchedulerDependency);
        p234_WatchdogScheduler = com.fenronor.jedai.core.internal.SystemTimeFactory2.create(watchdogModule, p233_WatchdogSchedulerImpl);
    }

    private DaggerServiceComponent(Builder builder) {
        this.context = builder.context;
        this.apiModule = builder.apiModule;
        this.hostModule = builder.hostModule;
        initialize();
    }

    @Override
    public ApiNotifier getApiNotifier() {
        return p0_ApiNotificationScheduler.get();
    }

    @Override
    public WatchdogScheduler getWatchdogScheduler() {
        return p234_WatchdogScheduler.get();
    }

    static final class Builder implements ServiceComponent.Builder {
        private Context context;
        private ApiModule apiModule;
        private HostModule hostModule;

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
        public Builder module(HostModule module) {
            this.hostModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(hostModule, HostModule.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            return new DaggerServiceComponent(this);
        }
    }
}
