package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenronor.jedai.common.playback.PlaybackConfig;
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
final class DaggerCoreComponent implements CoreComponent {
    private final Context context;
    private final Handler handler;
    private final String config;
    private final PlaybackConfig playbackConfig;
    private final CoreServicesModule coreServicesModule;
    private final CoreModule coreModule;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final com.fenronor.jedai.core.internal.StorageModule storageModule = new com.fenronor.jedai.core.internal.StorageModule();
    private final com.fenronor.jedai.core.internal.NetworkModule networkModule = new com.fenronor.jedai.core.internal.NetworkModule();
    private final com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator homeOfficeClusterCalculator = new com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator();
    private Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory> p0_ISharedPreferencesFactory;
    private Provider<com.fenronor.jedai.core.network.INetworkFactory> p1_INetworkFactory;
    private Provider<com.fenronor.jedai.core.internal.ErrorReporter> p2_ErrorReporter;
    private Provider<com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData> p3_ClusterData;
    private Provider<com.fenronor.jedai.core.internal.ActivityRecognitionController> p4_ActivityRecognitionController;
    private Provider<com.fenronor.jedai.core.internal.SettingsHolder> p5_SettingsHolder;

    private void initialize() {
        p0_ISharedPreferencesFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryProvider.create(storageModule));
        p1_INetworkFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.NetworkFactoryProvider_Factory.create(networkModule));
        p3_ClusterData = com.fenronor.jedai.core.internal.ClusterDataFactory.create(homeOfficeClusterCalculator, MISSING(com.fenronor.jedai.core.internal.HomeLocation));
        p2_ErrorReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ErrorReporterFactory.create(MISSING(com.fenronor.jedai.core.internal.ReportStore), InstanceFactory.create(context), MISSING(com.fenronor.jedai.core.reporter.ReportIDCreator), p3_ClusterData));
        p4_ActivityRecognitionController = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ActivityRecognitionController>) () -> new com.fenronor.jedai.core.internal.ActivityRecognitionController(context));
        p5_SettingsHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SettingsHolder>) () -> new com.fenronor.jedai.core.internal.SettingsHolder());
    }

    private DaggerCoreComponent(Builder builder) {
        this.context = builder.context;
        this.handler = builder.handler;
        this.config = builder.config;
        this.playbackConfig = builder.playbackConfig;
        this.coreServicesModule = builder.coreServicesModule;
        this.coreModule = builder.coreModule;
        initialize();
        // The config the app gave at setup is what the config manager reads.
        p5_SettingsHolder.get().configPath = config;
    }

    @Override
    public com.fenronor.jedai.core.api.JedAIApiInternal getJedAIApiInternal() {
        return MISSING(com.fenronor.jedai.core.internal.RealtimeReporter).get();
    }

    @Override
    public com.fenronor.jedai.core.common.SystemTime getSystemTime() {
        return MISSING(com.fenronor.jedai.core.common.SystemTime).get();
    }

    @Override
    @javax.inject.Named("main")
    public kotlinx.coroutines.android.HandlerDispatcher getMainDispatcher() {
        return MISSING(kotlinx.coroutines.android.HandlerDispatcher@main).get();
    }

    @Override
    @javax.inject.Named("background")
    public kotlinx.coroutines.android.HandlerDispatcher getBackgroundDispatcher() {
        return MISSING(kotlinx.coroutines.android.HandlerDispatcher@background).get();
    }

    @Override
    public com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory getSharedPreferencesFactory() {
        return p0_ISharedPreferencesFactory.get();
    }

    @Override
    public com.fenronor.jedai.core.network.INetworkFactory getNetworkFactory() {
        return p1_INetworkFactory.get();
    }

    @Override
    public RealtimeReporter getRealtimeReporter() {
        return MISSING(com.fenronor.jedai.core.internal.RealtimeReporter).get();
    }

    @Override
    public UrlFactory getUrlFactory() {
        return MISSING(com.fenronor.jedai.core.internal.UrlFactory).get();
    }

    @Override
    public LicenseManager getLicenseManager() {
        return MISSING(com.fenronor.jedai.core.internal.LicenseManager).get();
    }

    @Override
    public MainThreadRunner getMainThreadRunner() {
        return MISSING(com.fenronor.jedai.core.internal.MainThreadRunner).get();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return p2_ErrorReporter.get();
    }

    @Override
    public void inject(TransitionBroadcastReceiver receiver) {
        TransitionBroadcastReceiverMembersInjector.injectController(receiver, p4_ActivityRecognitionController.get());
    }

    static final class Builder implements TransportationModelExecutor.Builder {
        private Context context;
        private Handler handler;
        private String config;
        private PlaybackConfig playbackConfig;
        private CoreServicesModule coreServicesModule;
        private CoreModule coreModule;

        @Override
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder module(CoreServicesModule module) {
            this.coreServicesModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder module(CoreModule module) {
            this.coreModule = Preconditions.checkNotNull(module);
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
            if (coreServicesModule == null) {
                coreServicesModule = new CoreServicesModule();
            }
            if (coreModule == null) {
                coreModule = new CoreModule();
            }
            return new DaggerCoreComponent(this);
        }
    }
}
