/*
 * Dagger module that supplies singleton location and place objects: it hands back the injected
 * GeofenceManager under both the JedAIGeofence and the JsonReport types, and builds a
 * PlaceDetectorFactory and a PoiStorage from the application Context.
 */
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
    public final JedAIGeofence provideGeofence(GeofenceManager geofenceManager) {
        return geofenceManager;
    }

    @Singleton
    @Provides
    public final JsonReport provideReport(GeofenceManager geofenceManager) {
        return geofenceManager;
    }

    @Singleton
    @Provides
    public final PlaceDetectorFactory provideSalt(Context appContext) {
        return new PlaceDetectorFactory(appContext);
    }

    @Singleton
    @Provides
    public final PoiStorage provideDateString(Context appContext, PersonalPoiManager personalPoiManager, Provider<PoiSource> poiProvider) {
        return new PoiStorage(appContext, personalPoiManager, poiProvider);
    }
}
