package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.Module;
import dagger.Provides;

/** Binds the clock to {@link TimeSource}; {@link SystemTimeModuleFactory} calls it. */
@Module
public final class SystemTimeModule {
    @Provides
    public final SystemTime provideTime(TimeSource timeSource) {
        return timeSource;
    }
}
