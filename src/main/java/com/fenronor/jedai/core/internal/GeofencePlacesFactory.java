package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofencePlacesFactory implements Factory<GeofencePlaces> {
   private final Provider<LocationUpdateRequester> appSettings;
   private final Provider<TimerScheduler> timerScheduler;
   private final Provider<GeofenceConfiguration> geofence;
   private final Provider<InternalSettings> internal;

   private GeofencePlacesFactory(Provider<LocationUpdateRequester> appSettings, Provider<TimerScheduler> timerScheduler, Provider<GeofenceConfiguration> geofence, Provider<InternalSettings> internal) {
      this.appSettings = appSettings;
      this.timerScheduler = timerScheduler;
      this.geofence = geofence;
      this.internal = internal;
   }

   public static GeofencePlacesFactory create(Provider<LocationUpdateRequester> appSettings, Provider<TimerScheduler> timerScheduler, Provider<GeofenceConfiguration> geofence, Provider<InternalSettings> internal) {
      return new GeofencePlacesFactory(appSettings, timerScheduler, geofence, internal);
   }

   @Override
   public final GeofencePlaces get() {
      return new GeofencePlaces((LocationUpdateRequester)this.appSettings.get(), (TimerScheduler)this.timerScheduler.get(), (GeofenceConfiguration)this.geofence.get(), (InternalSettings)this.internal.get());
   }
}
