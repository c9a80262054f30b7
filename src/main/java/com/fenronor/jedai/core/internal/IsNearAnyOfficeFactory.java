package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsNearAnyOfficeFactory implements Factory<OfficeProximityChecker> {

    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

    private final Provider<JedAITypeRegistry> typesProvider;

    private final Provider<HomeProximityChecker> homeProvider;

    private IsNearAnyOfficeFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<JedAITypeRegistry> typesProvider, Provider<HomeProximityChecker> homeProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.typesProvider = typesProvider;
        this.homeProvider = homeProvider;
    }

    public static IsNearAnyOfficeFactory create(Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<JedAITypeRegistry> typesProvider, Provider<HomeProximityChecker> homeProvider) {
        return new IsNearAnyOfficeFactory(databaseHelperProvider, typesProvider, homeProvider);
    }

    @Override
    public final OfficeProximityChecker get() {
        return new OfficeProximityChecker(
                (JedAIDatabaseHelper) this.databaseHelperProvider.get(),
                (JedAITypeRegistry) this.typesProvider.get(),
                (HomeProximityChecker) this.homeProvider.get()
        );
    }
}
