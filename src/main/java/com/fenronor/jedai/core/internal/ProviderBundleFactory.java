/*
 * Builds SDKUpgradeManager by member injection rather than constructor arguments: get creates it
 * with the no-argument constructor, then passes each dependency to a
 * SDKUpgradeManagerMembersInjector method. The preferences factory, device properties and context
 * are fetched at once, while the other five are wrapped with DoubleCheck.lazy so each is fetched
 * only when first used and then reused. create is the only way to build the factory, and its
 * parameter order matches the private constructor.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderBundleFactory implements Factory<SDKUpgradeManager> {
  private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TripDataProvider> tripDataProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<LocationDao> locationProvider;

  private final Provider<StatsPreferences> statsPreferencesProvider;

  private ProviderBundleFactory(
      Provider<SharedPreferencesFactoryImpl> preferencesProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<Context> contextProvider,
      Provider<TripDataProvider> tripDataProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<SystemTime> systemTimeProvider,
      Provider<LocationDao> locationProvider,
      Provider<StatsPreferences> statsPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.contextProvider = contextProvider;
    this.tripDataProvider = tripDataProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.locationProvider = locationProvider;
    this.statsPreferencesProvider = statsPreferencesProvider;
  }

  @Override
  public final SDKUpgradeManager get() {
    // The manager is returned only after all eight injections, so callers never receive it partly
    // filled; if a provider throws, get fails before returning.
    SDKUpgradeManager result = new SDKUpgradeManager();
    // These first three providers are called right now, once per get call.
    SDKUpgradeManagerMembersInjector.injectMSharedPreferencesFactory(result, preferencesProvider.get());
    SDKUpgradeManagerMembersInjector.injectMDeviceProperties(result, devicePropertiesProvider.get());
    SDKUpgradeManagerMembersInjector.injectMContext(result, contextProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it at most once and caches the
    // value; injected names differ from field names here, as tripDataProvider feeds
    // injectMTripHistory and statsPreferencesProvider feeds injectMJedAIMetricsManager.
    SDKUpgradeManagerMembersInjector.injectMTripHistory(result, DoubleCheck.lazy(tripDataProvider));
    SDKUpgradeManagerMembersInjector.injectMJedAIDatabaseHelper(result, DoubleCheck.lazy(databaseHelperProvider));
    SDKUpgradeManagerMembersInjector.injectMSystemTime(result, DoubleCheck.lazy(systemTimeProvider));
    SDKUpgradeManagerMembersInjector.injectMLocationHistory(result, DoubleCheck.lazy(locationProvider));
    SDKUpgradeManagerMembersInjector.injectMJedAIMetricsManager(result, DoubleCheck.lazy(statsPreferencesProvider));
    return result;
  }

  public static ProviderBundleFactory create(
      Provider<SharedPreferencesFactoryImpl> preferencesProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<Context> contextProvider,
      Provider<TripDataProvider> tripDataProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<SystemTime> systemTimeProvider,
      Provider<LocationDao> locationProvider,
      Provider<StatsPreferences> statsPreferencesProvider) {
    return new ProviderBundleFactory(preferencesProvider, devicePropertiesProvider, contextProvider, tripDataProvider, databaseHelperProvider, systemTimeProvider, locationProvider, statsPreferencesProvider);
  }
}
