/*
 * Dagger factory that builds a PoiRefresher from six injected providers. Each get call asks every
 * provider for a value and constructs a new PoiRefresher, so this factory caches nothing.
 * Instances come only from the static create method, because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitProcessorFactory implements Factory<PoiRefresher> {
  private final Provider<Context> contextProvider;
  private final Provider<NetworkCall> networkCallProvider;
  private final Provider<PersonalPoiManager> poiManagerProvider;
  private final Provider<HomeOfficeClusterCalculator> calculatorProvider;
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;
  private final Provider<SystemTime> systemTimeProvider;
  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  private VisitProcessorFactory(Provider<Context> contextProvider, Provider<NetworkCall> networkCallProvider, Provider<PersonalPoiManager> poiManagerProvider, Provider<HomeOfficeClusterCalculator> calculatorProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<SystemTime> systemTimeProvider) {
    this.contextProvider = contextProvider;
    this.networkCallProvider = networkCallProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.calculatorProvider = calculatorProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.systemTimeProvider = systemTimeProvider;
  }
  /**
   * Arguments are passed in the order context, network call, POI manager, cluster calculator,
   * database helper, system time, which must match PoiRefresher's constructor.
   */
  @Override
  public final PoiRefresher get() { return new PoiRefresher(contextProvider.get(), networkCallProvider.get(), poiManagerProvider.get(), calculatorProvider.get(), databaseHelperProvider.get(), systemTimeProvider.get());
  }
  /**
   * Static entry point used in place of the private constructor; it takes the providers in the
   * same order.
   */
  public static VisitProcessorFactory create(Provider<Context> contextProvider, Provider<NetworkCall> networkCallProvider, Provider<PersonalPoiManager> poiManagerProvider, Provider<HomeOfficeClusterCalculator> calculatorProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<SystemTime> systemTimeProvider) { return new VisitProcessorFactory(contextProvider, networkCallProvider, poiManagerProvider, calculatorProvider, databaseHelperProvider, systemTimeProvider);
  }
}
