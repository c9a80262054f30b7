package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ReportModule {

    /**
     * Provides the {@link ReportCanceller} implementation.
     */
    @Singleton
    @Provides
    public final ReportCanceller provideReportCanceller(
            Context context,
            SharedPreferencesFactoryImpl sharedPreferencesFactory,
            SystemTime systemTime
    ) {
        return new ReportCancellerImpl(context, sharedPreferencesFactory, systemTime);
    }
}
