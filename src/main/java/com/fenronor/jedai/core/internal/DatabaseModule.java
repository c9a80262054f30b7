/*
 * Dagger module that exposes the singleton DatabaseHelper under the ReadableDatabase type, so
 * everything injecting ReadableDatabase receives that same helper.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class DatabaseModule {

    @Singleton
    @Provides
    public final ReadableDatabase provideReadableDatabase(DatabaseHelper helper) {
        return helper;
    }
}
