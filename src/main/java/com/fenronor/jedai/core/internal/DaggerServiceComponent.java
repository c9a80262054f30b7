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
    private Provider<com.fenronor.jedai.core.internal.ApiNotificationScheduler> p0_ApiNotificationScheduler;
    private Provider<com.fenronor.jedai.core.internal.ApiRegistry> p1_ApiRegistry;
    private Provider<com.fenronor.jedai.core.internal.CountryCodeProvider> p2_CountryCodeProvider;
    private Provider<com.fenronor.jedai.core.internal.MainThreadPoster> p3_MainThreadPoster;

    private void initialize() {
        p1_ApiRegistry = DoubleCheck.provider((Provider<com.fenronor.jedai.core.internal.ApiRegistry>) () -> new com.fenronor.jedai.core.internal.ApiRegistry());
        p2_CountryCodeProvider = (Provider<com.fenronor.jedai.core.internal.CountryCodeProvider>) () -> new com.fenronor.jedai.core.internal.CountryCodeProvider();
        p3_MainThreadPoster = DoubleCheck.provider(com.fenronor.jedai.core.internal.HandlerWrapperFactory.create(InstanceFactory.create(mainHandler)));
        p0_ApiNotificationScheduler = DoubleCheck.provider(com.fenronor.jedai.core.internal.WeekendCalendarFactory.create(p1_ApiRegistry, MISSING(com.fenronor.jedai.core.internal.TimerScheduler), InstanceFactory.create(context), p2_CountryCodeProvider, p3_MainThreadPoster));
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
