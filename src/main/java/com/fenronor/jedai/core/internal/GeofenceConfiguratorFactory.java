package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceConfiguratorFactory implements Factory<GeofenceConfigurator> {
  private final Provider<InternalSettings> internalSettingsProvider;

  private GeofenceConfiguratorFactory(Provider<InternalSettings> internalSettingsProvider) {
    this.internalSettingsProvider = internalSettingsProvider;
  }

  @Override
  public GeofenceConfigurator get() {
    InternalSettings internalSettings = internalSettingsProvider.get();
    return new GeofenceConfigurator(internalSettings);
  }

  public static GeofenceConfiguratorFactory create(
      Provider<InternalSettings> internalSettingsProvider) {
    return new GeofenceConfiguratorFactory(internalSettingsProvider);
  }
}
