/*
 * Dagger module that binds ResultListener to the singleton PeriodicSweeper and supplies a new
 * two-thread fixed pool each time an Executor is injected.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public final class ExecutorModule {


    @Singleton
    @Provides
    public final ResultListener provideResultListener(PeriodicSweeper eventSource) {
        return eventSource;
    }

    @Provides
    public final Executor provideExecutor() {
        return Executors.newFixedThreadPool(2);
    }
}
