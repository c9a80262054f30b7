/*
 * Builds a DatabaseRecorder for dependency injection from a database helper and a system time
 * source taken from the two stored providers. The constructor is private, so instances come only
 * from create, and each get call builds a new recorder from whatever the providers return at that
 * moment.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<DatabaseRecorder> {
    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;
    private final Provider<SystemTime> systemTimeProvider;

    private CacheStoreFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<SystemTime> systemTimeProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.systemTimeProvider = systemTimeProvider;
    }

    public static CacheStoreFactory create(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<SystemTime> systemTimeProvider) {
        return new CacheStoreFactory(databaseHelperProvider, systemTimeProvider);
    }

    @Override
    public final DatabaseRecorder get() {
        return new DatabaseRecorder(this.databaseHelperProvider.get(), this.systemTimeProvider.get());
    }
}
