/*
 * Assembles the objects behind a WatchdogScheduler from a Context, with Dagger's
 * generated-component pattern. The Builder collects the Context, ApiModule and HostModule,
 * rejecting nulls. build() then refuses to continue until all three are set. The constructor
 * copies them and calls initialize(), which links the providers in dependency order: alarm
 * manager, alarm, scheduler dependency, scheduler implementation, and finally the
 * WatchdogScheduler that getWatchdogScheduler() returns.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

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
    // Created here rather than passed to the Builder, so every component has its own
    // WatchdogModule.
    private final com.fenronor.jedai.core.internal.WatchdogModule watchdogModule = new com.fenronor.jedai.core.internal.WatchdogModule();
    private Provider<android.app.AlarmManager> p230_AlarmManager;
    private Provider<com.fenronor.jedai.core.internal.WatchdogAlarm> p231_WatchdogAlarm;
    private Provider<com.fenronor.jedai.core.internal.SchedulerDependency> p232_SchedulerDependency;
    private Provider<com.fenronor.jedai.core.internal.WatchdogSchedulerImpl> p233_WatchdogSchedulerImpl;
    private Provider<com.fenronor.jedai.core.internal.WatchdogScheduler> p234_WatchdogScheduler;

    private void initialize() {
        // Each provider is created after the ones it is given, so this order must be kept; the
        // Context is wrapped in a fresh InstanceFactory for each factory.
        p230_AlarmManager = com.fenronor.jedai.core.internal.AlarmManagerFactory.create(watchdogModule, InstanceFactory.create(context));
        p231_WatchdogAlarm = com.fenronor.jedai.core.internal.WatchdogAlarmFactory.create(InstanceFactory.create(context), p230_AlarmManager);
        // Builds a new SchedulerDependency on every get(), with no caching.
        p232_SchedulerDependency = (Provider<com.fenronor.jedai.core.internal.SchedulerDependency>) () -> new com.fenronor.jedai.core.internal.SchedulerDependency();
        p233_WatchdogSchedulerImpl = com.fenronor.jedai.core.internal.WatchdogSchedulerFactory.create(p231_WatchdogAlarm, InstanceFactory.create(context), p232_SchedulerDependency);
        p234_WatchdogScheduler = com.fenronor.jedai.core.internal.SystemTimeFactory2.create(watchdogModule, p233_WatchdogSchedulerImpl);
    }

    private DaggerServiceComponent(Builder builder) {
        this.context = builder.context;
        this.apiModule = builder.apiModule;
        this.hostModule = builder.hostModule;
        // Must run after context is assigned, because initialize() captures context in the
        // factories it creates.
        initialize();
    }

    @Override
    public WatchdogScheduler getWatchdogScheduler() {
        // Delegates to the last provider in the chain, so the result comes from whatever
        // SystemTimeFactory2 produces.
        return p234_WatchdogScheduler.get();
    }

    static final class Builder implements ServiceComponent.Builder {
        private Context context;
        private ApiModule apiModule;
        private HostModule hostModule;

        @Override
        public Builder context(Context context) {
            // A null argument throws NullPointerException at once; calling a setter again replaces
            // the earlier value.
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
            // Each unset requirement makes build() throw IllegalStateException, so no component
            // exists without all three.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(hostModule, HostModule.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            return new DaggerServiceComponent(this);
        }
    }
}
