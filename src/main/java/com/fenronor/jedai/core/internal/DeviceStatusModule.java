/*
 * Dagger module that binds the DeviceStatus interface to the singleton DeviceStatusImpl, returning
 * the injected instance unchanged.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class DeviceStatusModule {
  @Provides
  @Singleton
  public DeviceStatus provideDeviceStatus(DeviceStatusImpl deviceStatusImpl) {
    return deviceStatusImpl;
  }
}
