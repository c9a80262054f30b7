/*
 * Dagger factory that builds a new OfficeProximityChecker on every get call from three providers:
 * a database helper, JedAITypes and a NearHomeChecker.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsNearAnyOfficeFactory implements Factory<OfficeProximityChecker> {

    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

    private final Provider<JedAITypes> typesProvider;

    private final Provider<NearHomeChecker> homeProvider;

    private IsNearAnyOfficeFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<JedAITypes> typesProvider, Provider<NearHomeChecker> homeProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.typesProvider = typesProvider;
        this.homeProvider = homeProvider;
    }

    public static IsNearAnyOfficeFactory create(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<JedAITypes> typesProvider, Provider<NearHomeChecker> homeProvider) {
        return new IsNearAnyOfficeFactory(databaseHelperProvider, typesProvider, homeProvider);
    }

    @Override
    public final OfficeProximityChecker get() {
        // Every provider is queried on each call, so whether these dependencies are shared depends
        // on how those providers are scoped.
        return new OfficeProximityChecker(
                this.databaseHelperProvider.get(),
                this.typesProvider.get(),
                this.homeProvider.get()
        );
    }
}
