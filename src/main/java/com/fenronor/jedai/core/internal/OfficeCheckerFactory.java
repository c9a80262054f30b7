/*
 * Dagger factory for OfficeChecker: create stores the two providers, and each get call asks both
 * for a value and builds a new checker from them.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfficeCheckerFactory implements Factory<OfficeChecker> {
    private final Provider<TripPointLoader> pointLoaderProvider;
    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

    /**
     * Private, so instances come only from create.
     */
    private OfficeCheckerFactory(Provider<TripPointLoader> pointLoaderProvider,
                                 Provider<JedAIDatabaseHelper> databaseHelperProvider) {
        this.pointLoaderProvider = pointLoaderProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static OfficeCheckerFactory create(Provider<TripPointLoader> pointLoaderProvider,
                                              Provider<JedAIDatabaseHelper> databaseHelperProvider) {
        return new OfficeCheckerFactory(pointLoaderProvider, databaseHelperProvider);
    }

    @Override
    public final OfficeChecker get() {
        // The loader is fetched before the database helper. This factory caches nothing, so any
        // single-instance behaviour has to come from whatever wraps it.
        return new OfficeChecker(this.pointLoaderProvider.get(), this.databaseHelperProvider.get());
    }
}
