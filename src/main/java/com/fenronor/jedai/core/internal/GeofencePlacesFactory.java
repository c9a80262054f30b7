/*
 * Dagger factory that builds a BluetoothGeofenceMonitor from four providers, one for each
 * constructor argument.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofencePlacesFactory implements Factory<BluetoothGeofenceMonitor> {
   private final Provider<LocationUpdateRequester> appSettings;
   private final Provider<TimerScheduler> timerScheduler;
   private final Provider<TimelineRegistry> geofence;
   private final Provider<TripLocationTracker> internal;

   private GeofencePlacesFactory(Provider<LocationUpdateRequester> appSettings, Provider<TimerScheduler> timerScheduler, Provider<TimelineRegistry> geofence, Provider<TripLocationTracker> internal) {
      this.appSettings = appSettings;
      this.timerScheduler = timerScheduler;
      this.geofence = geofence;
      this.internal = internal;
   }

   /**
    * The only way to obtain the factory, since the constructor is private; the providers are
    * stored here, not resolved.
    */
   public static GeofencePlacesFactory create(Provider<LocationUpdateRequester> appSettings, Provider<TimerScheduler> timerScheduler, Provider<TimelineRegistry> geofence, Provider<TripLocationTracker> internal) {
      return new GeofencePlacesFactory(appSettings, timerScheduler, geofence, internal);
   }

   @Override
   public final BluetoothGeofenceMonitor get() {
      // Each call resolves all four providers in argument order and returns a new monitor, so
      // calls through this factory never share an instance.
      return new BluetoothGeofenceMonitor(this.appSettings.get(), this.timerScheduler.get(), this.geofence.get(), this.internal.get());
   }
}
