/*
 * Builds the API component that hands the SDK's shared services to the wrapper. The builder
 * collects the core dependencies, the app context and the main handler, and build() fails unless
 * all three were set. Each provide method then forwards to CoreDependencies, except
 * providesContext, which returns the context given to the builder. inject fills the wrapper's
 * members through ApiWrapperMembersInjector, with the realtime reporter wrapped in a lazy holder.
 */
package com.fenronor.jedai.core.api;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.internal.ApiWrapperMembersInjector;
import com.fenronor.jedai.core.internal.CoreDependencies;
import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlinx.coroutines.android.HandlerDispatcher;

/**
 * The implementation of {@link JedAIApiComponent}, written in the form Dagger generates: its bindings come from the
 * core component ({@link CoreDependencies}) and the instances bound in its builder.
 */
public final class DaggerJedAIApiComponent implements JedAIApiComponent {
    private final CoreDependencies coreDependencies;
    private final Context context;
    private final Handler mainHandler;

    /**
     * Private, so an instance only comes from Builder.build, which has already checked that all
     * three values are present.
     */
    private DaggerJedAIApiComponent(CoreDependencies coreDependencies, Context context, Handler mainHandler) {
        this.coreDependencies = coreDependencies;
        this.context = context;
        this.mainHandler = mainHandler;
    }

    public static JedAIApiComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public JedAIApiInternal providesJedAiApiInternal() {
        return coreDependencies.getJedAIApiInternal();
    }

    @Override
    public Context providesContext() {
        return context;
    }

    @Override
    public SystemTime provideSystemTime() {
        return coreDependencies.getSystemTime();
    }

    @Override
    public HandlerDispatcher provideMainHandlerDispatcher() {
        return coreDependencies.getMainDispatcher();
    }

    @Override
    public HandlerDispatcher provideBackgroundHandlerDispatcher() {
        return coreDependencies.getBackgroundDispatcher();
    }

    @Override
    public ISharedPreferencesFactory provideSharedPreferencesFactory() {
        return coreDependencies.getSharedPreferencesFactory();
    }

    @Override
    public INetworkFactory provideNetworkFactory() {
        return coreDependencies.getNetworkFactory();
    }

    @Override
    public void inject(JedAIApiWrapperThreadSafe wrapper) {
        // DoubleCheck.lazy delays getRealtimeReporter until the wrapper first calls core.get(),
        // then returns that same instance on every later get(). Building or injecting the
        // component therefore does not create the reporter, while the four members below are
        // fetched at once, here.
        ApiWrapperMembersInjector.injectApiWrapper(wrapper, DoubleCheck.lazy(coreDependencies::getRealtimeReporter));
        ApiWrapperMembersInjector.injectUrlFactory(wrapper, coreDependencies.getUrlFactory());
        ApiWrapperMembersInjector.injectLicenseManager(wrapper, coreDependencies.getLicenseManager());
        ApiWrapperMembersInjector.injectSystemTime(wrapper, coreDependencies.getSystemTime());
        ApiWrapperMembersInjector.injectMainThreadRunnable(wrapper, coreDependencies.getMainThreadRunner());
    }

    static final class Builder implements JedAIApiComponent.Builder {
        private CoreDependencies coreDependencies;
        private Context context;
        private Handler mainHandler;

        @Override
        public Builder coreDependencies(CoreDependencies coreDependencies) {
            // checkNotNull throws a NullPointerException right away on a null argument, so a null
            // never reaches build(). A second call with a non-null value replaces the first.
            this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
            return this;
        }

        @Override
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder mainHandler(Handler mainHandler) {
            this.mainHandler = Preconditions.checkNotNull(mainHandler);
            return this;
        }

        @Override
        public JedAIApiComponent build() {
            // Each check throws an IllegalStateException naming the class whose setter was never
            // called. For example, a builder used without mainHandler(...) fails here instead of
            // producing a half-filled component.
            Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(mainHandler, Handler.class);
            return new DaggerJedAIApiComponent(coreDependencies, context, mainHandler);
        }
    }
}
