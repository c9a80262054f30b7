/*
 * Dagger factory that builds a new TimelineRegistry on each get call, pulling a
 * TripLocationTracker from the provider every time. Instances come only through create, because
 * the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceConfiguratorFactory implements Factory<TimelineRegistry> {
  private final Provider<TripLocationTracker> internalSettingsProvider;

  private GeofenceConfiguratorFactory(Provider<TripLocationTracker> internalSettingsProvider) {
    this.internalSettingsProvider = internalSettingsProvider;
  }

  @Override
  public TimelineRegistry get() {
    TripLocationTracker internalSettings = internalSettingsProvider.get();
    return new TimelineRegistry(internalSettings);
  }

  public static GeofenceConfiguratorFactory create(
      Provider<TripLocationTracker> internalSettingsProvider) {
    return new GeofenceConfiguratorFactory(internalSettingsProvider);
  }
}
