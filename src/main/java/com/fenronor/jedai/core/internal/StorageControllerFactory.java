/*
 * Dagger factory that constructs a new RecordSyncWorker on each get() call from six providers:
 * context, shared-preferences factory, database helper, database recorder, system time and device
 * status. The constructor and create take the providers in that order, which differs from the
 * field declaration order, and get() forwards the values in the same order to the worker.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageControllerFactory implements Factory<RecordSyncWorker> {
    private final Provider<Context> contextProvider;
    private final Provider<JedAIDatabaseHelper> dbHelperProvider;
    private final Provider<DeviceStatus> deviceStatusProvider;
    private final Provider<ISharedPreferencesFactory> factoryProvider;
    private final Provider<DatabaseRecorder> recorderProvider;
    private final Provider<SystemTime> timeProvider;

    /**
     * Each provider has a distinct type, unlike the two Handler providers in the recorder factory,
     * so the fields cannot be mixed up by assignment.
     */
    private StorageControllerFactory(Provider<Context> contextProvider, Provider<ISharedPreferencesFactory> factoryProvider, Provider<JedAIDatabaseHelper> dbHelperProvider, Provider<DatabaseRecorder> recorderProvider, Provider<SystemTime> timeProvider, Provider<DeviceStatus> deviceStatusProvider) {
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.recorderProvider = recorderProvider;
        this.timeProvider = timeProvider;
        this.deviceStatusProvider = deviceStatusProvider;
    }

    public static StorageControllerFactory create(Provider<Context> contextProvider, Provider<ISharedPreferencesFactory> factoryProvider, Provider<JedAIDatabaseHelper> dbHelperProvider, Provider<DatabaseRecorder> recorderProvider, Provider<SystemTime> timeProvider, Provider<DeviceStatus> deviceStatusProvider) {
        return new StorageControllerFactory(contextProvider, factoryProvider, dbHelperProvider, recorderProvider, timeProvider, deviceStatusProvider);
    }

    @Override // javax.inject.Provider
    public RecordSyncWorker get() {
        // Each call resolves all six providers in constructor order, so two calls yield two
        // separate workers.
        return new RecordSyncWorker(this.contextProvider.get(), this.factoryProvider.get(), this.dbHelperProvider.get(), this.recorderProvider.get(), this.timeProvider.get(), this.deviceStatusProvider.get());
    }
}
