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
    private final com.fenronor.jedai.core.internal.PlaybackProviderModule playbackProviderModule = new com.fenronor.jedai.core.internal.PlaybackProviderModule();
    private final com.fenronor.jedai.core.internal.ReportModule reportModule = new com.fenronor.jedai.core.internal.ReportModule();
    private Provider<com.fenronor.jedai.core.internal.ApiNotificationScheduler> p0_ApiNotificationScheduler;
    private Provider<com.fenronor.jedai.core.internal.ApiRegistry> p1_ApiRegistry;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler> p2_TimerScheduler;
    private Provider<com.fenronor.jedai.core.internal.TimerScheduler2> p3_TimerScheduler2;
    private Provider<com.fenronor.jedai.core.internal.PositionStore> p4_PositionStore;
    private Provider<com.fenronor.jedai.core.internal.ReportTaskFactory> p5_ReportTaskFactory;
    private Provider<com.fenronor.jedai.core.internal.LogFileWriter> p6_LogFileWriter;
    private Provider<android.os.Handler> p7_Handler;
    private Provider<android.os.HandlerThread> p8_HandlerThread;
    private Provider<com.fenronor.jedai.core.internal.HandlerSchedulerImpl> p9_HandlerSchedulerImpl;
    private Provider<com.fenronor.jedai.core.internal.ReportCanceller> p10_ReportCanceller;
    private Provider<com.fenronor.jedai.core.internal.SharedPreferencesFactoryImpl> p11_SharedPreferencesFactoryImpl;
    private Provider<com.fenronor.jedai.core.internal.MainThreadPoster> p12_MainThreadPoster;
    private Provider<com.fenronor.jedai.core.internal.ReportScheduler> p13_ReportScheduler;
    private Provider<com.fenronor.jedai.core.internal.CountryCodeProvider> p14_CountryCodeProvider;

    private void initialize() {
        p1_ApiRegistry = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ApiRegistry>) () -> new com.fenronor.jedai.core.internal.ApiRegistry());
        p8_HandlerThread = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerThreadFactory2.create(threadModule));
        p7_Handler = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerFactory.create(threadModule, p8_HandlerThread));
        p6_LogFileWriter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ContextHandlerFactory.create(InstanceFactory.create(context), p7_Handler));
        p5_ReportTaskFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportTaskFactoryProvider.create(p6_LogFileWriter, MISSING(com.fenronor.jedai.core.common.SystemTime)));
        p9_HandlerSchedulerImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SchedulerFactory.create());
        p4_PositionStore = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.PositionStore>) () -> playbackProviderModule.providePositionStore(MISSING(com.fenronor.jedai.common.playback.PlaybackConfig).get(), DoubleCheck.lazy(p5_ReportTaskFactory), DoubleCheck.lazy(p9_HandlerSchedulerImpl)));
        p11_SharedPreferencesFactoryImpl = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryImplFactory.create());
        p10_ReportCanceller = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ReportCanceller>) () -> reportModule.provideReportCanceller(context, p11_SharedPreferencesFactoryImpl.get(), MISSING(com.fenronor.jedai.core.common.SystemTime).get()));
        p12_MainThreadPoster = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerWrapperFactory.create(InstanceFactory.create(mainHandler)));
        p3_TimerScheduler2 = DoubleCheck.provider(com.fenronor.jedai.core.internal.TimerScheduler2Factory.create(p4_PositionStore, InstanceFactory.create(mainHandler), p10_ReportCanceller, p12_MainThreadPoster));
        p13_ReportScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.ReportSchedulerFactory.create(p4_PositionStore, InstanceFactory.create(mainHandler), p10_ReportCanceller, p12_MainThreadPoster));
        p2_TimerScheduler = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.TimerScheduler>) () -> playbackProviderModule.provideTimerScheduler(MISSING(com.fenronor.jedai.common.playback.PlaybackConfig).get(), DoubleCheck.lazy(p3_TimerScheduler2), DoubleCheck.lazy(p13_ReportScheduler)));
        p14_CountryCodeProvider = (Provider<com.fenronor.jedai.core.internal.CountryCodeProvider>) () -> new com.fenronor.jedai.core.internal.CountryCodeProvider();
        p0_ApiNotificationScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.WeekendCalendarFactory.create(p1_ApiRegistry, p2_TimerScheduler, InstanceFactory.create(context), p14_CountryCodeProvider, p12_MainThreadPoster));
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
