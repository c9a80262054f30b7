/*
 * Dagger factory for TripPointLoader: create stores the database-helper provider, and each get
 * builds a new loader around the helper that provider returns at that call, so create never
 * touches the database.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripPointLoaderFactory implements Factory<TripPointLoader> {
    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

    private TripPointLoaderFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static TripPointLoaderFactory create(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
        return new TripPointLoaderFactory(databaseHelperProvider);
    }

    @Override
    public final TripPointLoader get() {
        return new TripPointLoader(this.databaseHelperProvider.get());
    }
}
