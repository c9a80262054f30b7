/*
 * Dagger factory that assembles a TimelineProvider from seven injected providers. create stores
 * them without resolving any. Each get call resolves all seven in a fixed order and passes six of
 * them to the TimelineProvider constructor, so every call returns a new TimelineProvider object.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelExecutorFactory4 implements Factory<TimelineProvider> {

  /**
   * These providers stay unresolved until get runs, so building the factory does not create any
   * dependency.
   */
  private final Provider<Context> contextProvider;
  private final Provider<JedAIDatabaseHelper> helperProvider;
  private final Provider<DeviceStatus> deviceStatusProvider;
  private final Provider<LocationDao> locationDaoProvider;
  private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;
  private final Provider<PoiConfigManager> poiConfigProvider;
  private final Provider<SystemTime> systemTimeProvider;

  private ModelExecutorFactory4(Provider<Context> contextProvider,
      Provider<JedAIDatabaseHelper> helperProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<SharedPreferencesFactoryImpl> preferencesProvider,
      Provider<PoiConfigManager> poiConfigProvider,
      Provider<SystemTime> systemTimeProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.deviceStatusProvider = deviceStatusProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.poiConfigProvider = poiConfigProvider;
    this.systemTimeProvider = systemTimeProvider;
  }

  public static ModelExecutorFactory4 create(Provider<Context> contextProvider,
      Provider<JedAIDatabaseHelper> helperProvider,
      Provider<DeviceStatus> deviceStatusProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<SharedPreferencesFactoryImpl> preferencesProvider,
      Provider<PoiConfigManager> poiConfigProvider,
      Provider<SystemTime> systemTimeProvider) {
    return new ModelExecutorFactory4(contextProvider, helperProvider,
        deviceStatusProvider,
        locationDaoProvider, preferencesProvider, poiConfigProvider,
        systemTimeProvider);
  }

  /**
   * Resolution happens here rather than in create, so each call looks up current instances from
   * the providers.
   */
  @Override
  public final TimelineProvider get() {
    Context context = contextProvider.get();
    JedAIDatabaseHelper helper = helperProvider.get();
    DeviceStatus deviceStatus = deviceStatusProvider.get();
    LocationDao locationDao = locationDaoProvider.get();
    SharedPreferencesFactoryImpl preferences = preferencesProvider.get();
    // The POI config is resolved but not passed to the constructor.
    poiConfigProvider.get();
    SystemTime systemTime = systemTimeProvider.get();
    // The arguments follow the resolution order with the POI config left out. The constructor
    // takes context, helper, device status, location DAO, preferences and then time, so a
    // reordered parameter list here must be matched in the TimelineProvider constructor.
    return new TimelineProvider(context,
        helper,
        deviceStatus,
        locationDao, preferences,
        systemTime);
  }
}
