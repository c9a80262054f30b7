package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.geofence.JedAIGeofence;
import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public final class PayloadModule {
    @Singleton
    @Provides
    public final JedAIGeofence provideGeofence(GeofenceManager dataProvider) {
        return dataProvider;
    }

    @Singleton
    @Provides
    public final JsonReport provideReport(GeofenceManager dataProvider) {
        return dataProvider;
    }

    @Singleton
    @Provides
    public final SaltProvider provideSalt(Context appContext) {
        return new SaltProvider(appContext);
    }

    @Singleton
    @Provides
    public final PoiStorage provideDateString(Context appContext, PersonalPoiManager personalPoiManager, Provider<PoiSource> poiProvider) {
        return new PoiStorage(appContext, personalPoiManager, poiProvider);
    }
}
