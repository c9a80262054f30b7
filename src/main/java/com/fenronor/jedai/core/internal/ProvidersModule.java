/*
 * Dagger module that binds two singletons: the TripDataProvider is the injected TripProcessor
 * itself, and the LocationStore is built fresh from the Context.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ProvidersModule {

    @Provides
    @Singleton
    public final TripDataProvider tripDataProvider(TripProcessor processor) {
        return processor;
    }

    @Provides
    @Singleton
    public final LocationStore locationStore(Context context) {
        return new LocationStore(context);
    }
}
