/*
 * Dagger module with three bindings for report code: the "background"-qualified HandlerDispatcher
 * is also offered with no qualifier, JedAIApiInternal comes from the thread-safe wrapper's shared
 * instance, and IScheduledReportsInventory is bound to ScheduledReportsInventoryImpl.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import kotlinx.coroutines.android.HandlerDispatcher;

@Module
public final class AnonymizedReportModule {

    /**
     * Provides the background {@link HandlerDispatcher}.
     */
    @Provides
    public final HandlerDispatcher provideBackgroundDispatcher(@Named("background") HandlerDispatcher backgroundDispatcher) {
        return backgroundDispatcher;
    }

    /**
     * Provides the thread-safe {@link JedAIApiInternal} instance.
     */
    @Provides
    final JedAIApiInternal provideJedAIApi() {
        // There is no scope annotation here, so each request calls getInstance again; any sharing
        // comes from the wrapper itself.
        return JedAIApiWrapperThreadSafe.getInstance();
    }

    /**
     * Provides {@link IScheduledReportsInventory} backed by {@link ScheduledReportsInventoryImpl}.
     */
    @Provides
    public final IScheduledReportsInventory provideScheduledReportsInventory(ScheduledReportsInventoryImpl inventory) {
        return inventory;
    }
}
