/*
 * Supplies JedAIApiInternal objects for Dagger: create captures five providers, and each get call
 * asks every provider for a value and passes the results to a new JedAIApiInternal. Nothing is
 * cached here, so two get calls build two separate JedAIApiInternal objects, and any sharing comes
 * only from what the providers themselves return.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiInternalFactory implements Factory<JedAIApiInternal> {
    private final Provider<Context> contextProvider;

    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

    private final Provider<SystemTime> systemTimeProvider;

    private final Provider<ISharedPreferencesFactory> preferencesFactoryProvider;

    private final Provider<LocationUpdateRequester> locationUpdateRequesterProvider;

    /**
     * Private so that instances come only from create; the providers are stored as given and are
     * not invoked until get runs.
     */
    private ApiInternalFactory(Provider<Context> contextProvider,
        Provider<JedAIDatabaseHelper> databaseHelperProvider,
        Provider<SystemTime> systemTimeProvider,
        Provider<ISharedPreferencesFactory> preferencesFactoryProvider,
        Provider<LocationUpdateRequester> locationUpdateRequesterProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.systemTimeProvider = systemTimeProvider;
        this.preferencesFactoryProvider = preferencesFactoryProvider;
        this.locationUpdateRequesterProvider = locationUpdateRequesterProvider;
    }

    @Override
    public JedAIApiInternal get() {
        // Arguments are positional: context, database helper, system time, preferences factory,
        // then location requester, matching the JedAIApiInternal constructor's parameter order.
        return new JedAIApiInternal(contextProvider.get(), databaseHelperProvider.get(),
            systemTimeProvider.get(), preferencesFactoryProvider.get(),
            locationUpdateRequesterProvider.get());
    }

    public static ApiInternalFactory create(Provider<Context> contextProvider,
        Provider<JedAIDatabaseHelper> databaseHelperProvider,
        Provider<SystemTime> systemTimeProvider,
        Provider<ISharedPreferencesFactory> preferencesFactoryProvider,
        Provider<LocationUpdateRequester> locationUpdateRequesterProvider) {
        return new ApiInternalFactory(contextProvider, databaseHelperProvider, systemTimeProvider,
            preferencesFactoryProvider, locationUpdateRequesterProvider);
    }
}
