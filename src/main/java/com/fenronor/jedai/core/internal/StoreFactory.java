/*
 * Dagger factory that builds a new ActivityStoreImpl on every get call from a config provider, a
 * visit reporter and the database helper. It calls the constructor directly rather than going
 * through a module method, so no null check is applied to the result.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<ActivityStoreImpl> {
  private final Provider<ConfigProvider> configProviderProvider;

  private final Provider<VisitReporter> visitReporterProvider;

  private final Provider<JedAIDatabaseHelper> dbHelperProvider;

  private StoreFactory(Provider<ConfigProvider> configProviderProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<JedAIDatabaseHelper> dbHelperProvider) {
    this.configProviderProvider = configProviderProvider;
    this.visitReporterProvider = visitReporterProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static StoreFactory create(Provider<ConfigProvider> configProviderProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<JedAIDatabaseHelper> dbHelperProvider) {
    return new StoreFactory(configProviderProvider, visitReporterProvider, dbHelperProvider);
  }

  /**
   * Each provider is resolved at call time, in constructor argument order, so any laziness or
   * scoping belongs to the providers.
   */
  @Override public ActivityStoreImpl get() {
    return new ActivityStoreImpl(configProviderProvider.get(), visitReporterProvider.get(), dbHelperProvider.get());
  }
}
