/*
 * A Dagger module that provides one app-wide CrashHandler built around the injected ErrorReporter.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CrashHandlerModule {

    @Provides
    @Singleton
    public final CrashHandler provideCrashHandler(ErrorReporter reporter) {
        return new CrashHandler(reporter);
    }
}
