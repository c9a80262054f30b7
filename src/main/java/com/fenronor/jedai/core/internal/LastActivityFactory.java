/*
 * Dagger factory for LastActivityTracker that holds nine providers: office checks, work locations,
 * the transportation model executor, vehicle rate config, database helper, network calls, system
 * time, shared preferences and Context. create stores them through the private constructor, and
 * get resolves every one and hands the results to a new tracker.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutor;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastActivityFactory implements Factory<LastActivityTracker> {
  private final Provider<OfficeChecker> officeCheckerProvider;

  private final Provider<WorkLocationFinder> workLocationsProvider;

  private final Provider<TransportationModelExecutor> transportationModelExecutorProvider;

  private final Provider<VehicleRateConfig> inVehicleLocationRateProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<NetworkCall> networkCallProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<SharedPreferencesFactoryImpl> sharedPreferencesFactoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameters mirror create one to one. Each is stored as given and not resolved here, so no
   * dependency is built until get.
   */
  private LastActivityFactory(Provider<OfficeChecker> officeCheckerProvider,
      Provider<WorkLocationFinder> workLocationsProvider,
      Provider<TransportationModelExecutor> transportationModelExecutorProvider,
      Provider<VehicleRateConfig> inVehicleLocationRateProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<NetworkCall> networkCallProvider, Provider<SystemTime> systemTimeProvider,
      Provider<SharedPreferencesFactoryImpl> sharedPreferencesFactoryProvider,
      Provider<Context> contextProvider) {
    this.officeCheckerProvider = officeCheckerProvider;
    this.workLocationsProvider = workLocationsProvider;
    this.transportationModelExecutorProvider = transportationModelExecutorProvider;
    this.inVehicleLocationRateProvider = inVehicleLocationRateProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.networkCallProvider = networkCallProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.sharedPreferencesFactoryProvider = sharedPreferencesFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LastActivityTracker get() {
    // Builds a new LastActivityTracker on every call, with no caching in this class. Argument
    // order must match the tracker's constructor, so keep it aligned with the fields when adding a
    // dependency. Any exception from a provider propagates out before the tracker exists.
    return new LastActivityTracker(officeCheckerProvider.get(), workLocationsProvider.get(), transportationModelExecutorProvider.get(), inVehicleLocationRateProvider.get(), databaseHelperProvider.get(), networkCallProvider.get(), systemTimeProvider.get(), sharedPreferencesFactoryProvider.get(), contextProvider.get());
  }

  /**
   * This is the static entry point, and its arguments are taken in the same order as the field
   * list.
   */
  public static LastActivityFactory create(Provider<OfficeChecker> officeCheckerProvider,
      Provider<WorkLocationFinder> workLocationsProvider,
      Provider<TransportationModelExecutor> transportationModelExecutorProvider,
      Provider<VehicleRateConfig> inVehicleLocationRateProvider,
      Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<NetworkCall> networkCallProvider, Provider<SystemTime> systemTimeProvider,
      Provider<SharedPreferencesFactoryImpl> sharedPreferencesFactoryProvider,
      Provider<Context> contextProvider) {
    return new LastActivityFactory(officeCheckerProvider, workLocationsProvider, transportationModelExecutorProvider, inVehicleLocationRateProvider, databaseHelperProvider, networkCallProvider, systemTimeProvider, sharedPreferencesFactoryProvider, contextProvider);
  }
}
