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
    private final com.fenronor.jedai.core.internal.StorageModule storageModule = new com.fenronor.jedai.core.internal.StorageModule();
    private final com.fenronor.jedai.core.internal.NetworkModule networkModule = new com.fenronor.jedai.core.internal.NetworkModule();
    private final com.fenronor.jedai.core.internal.ServicesModule servicesModule = new com.fenronor.jedai.core.internal.ServicesModule();
    private Provider<com.fenronor.jedai.core.api.JedAIApiInternal> p0_JedAIApiInternal;
    private Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory> p1_ISharedPreferencesFactory;
    private Provider<com.fenronor.jedai.core.network.INetworkFactory> p2_INetworkFactory;
    private Provider<com.fenronor.jedai.core.internal.UrlFactory> p3_UrlFactory;
    private Provider<com.fenronor.jedai.core.internal.LicenseManager> p4_LicenseManager;
    private Provider<com.fenronor.jedai.core.internal.MainThreadRunner> p5_MainThreadRunner;
    private Provider<com.fenronor.jedai.core.internal.ErrorReporter> p6_ErrorReporter;
    private Provider<com.fenronor.jedai.core.internal.ActivityRecognitionController> p7_ActivityRecognitionController;
    private Provider<com.fenronor.jedai.core.internal.SettingsHolder> p8_SettingsHolder;

    private void initialize() {
        p0_JedAIApiInternal = com.fenronor.jedai.core.internal.JedAIApiFactory.create(apiModule);
        p1_ISharedPreferencesFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.SharedPreferencesFactoryProvider.create(storageModule));
        p2_INetworkFactory = DoubleCheck.provider(com.fenronor.jedai.core.internal.NetworkFactoryProvider_Factory.create(networkModule));
        p3_UrlFactory = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.UrlFactory>) () -> new com.fenronor.jedai.core.internal.UrlFactory());
        p4_LicenseManager = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.LicenseManager>) () -> new com.fenronor.jedai.core.internal.LicenseManager());
        p5_MainThreadRunner = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.MainThreadRunner>) () -> new com.fenronor.jedai.core.internal.MainThreadRunner(mainHandler));
        p6_ErrorReporter = DoubleCheck.provider(com.fenronor.jedai.core.internal.ErrorReporterFactory.create(MISSING(com.fenronor.jedai.core.internal.ReportStore), InstanceFactory.create(context), MISSING(com.fenronor.jedai.core.reporter.ReportIDCreator), MISSING(com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData)));
        p7_ActivityRecognitionController = DoubleCheck.provider(com.fenronor.jedai.core.internal.ActivityRecognitionControllerFactory.create(servicesModule, InstanceFactory.create(context)));
        p8_SettingsHolder = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.SettingsHolder>) () -> new com.fenronor.jedai.core.internal.SettingsHolder());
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
        p8_SettingsHolder.get().configPath = config;
    }

    @Override
    public com.fenronor.jedai.core.api.JedAIApiInternal getJedAIApiInternal() {
        return p0_JedAIApiInternal.get();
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
        return p1_ISharedPreferencesFactory.get();
    }

    @Override
    public com.fenronor.jedai.core.network.INetworkFactory getNetworkFactory() {
        return p2_INetworkFactory.get();
    }

    @Override
    public RealtimeReporter getRealtimeReporter() {
        return MISSING(com.fenronor.jedai.core.internal.RealtimeReporter).get();
    }

    @Override
    public UrlFactory getUrlFactory() {
        return p3_UrlFactory.get();
    }

    @Override
    public LicenseManager getLicenseManager() {
        return p4_LicenseManager.get();
    }

    @Override
    public MainThreadRunner getMainThreadRunner() {
        return p5_MainThreadRunner.get();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return p6_ErrorReporter.get();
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
                    p7_ActivityRecognitionController.get());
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
