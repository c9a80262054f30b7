package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<ActivityStoreImpl> {
  private final Provider<ConfigProvider> fileProvider;

  private final Provider<VisitReporter> visitReporterProvider;

  private final Provider<JedAIDatabaseHelper> dbHelperProvider;

  private StoreFactory(Provider<ConfigProvider> fileProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<JedAIDatabaseHelper> dbHelperProvider) {
    this.fileProvider = fileProvider;
    this.visitReporterProvider = visitReporterProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static StoreFactory create(Provider<ConfigProvider> fileProvider,
      Provider<VisitReporter> visitReporterProvider,
      Provider<JedAIDatabaseHelper> dbHelperProvider) {
    return new StoreFactory(fileProvider, visitReporterProvider, dbHelperProvider);
  }

  @Override public ActivityStoreImpl get() {
    return new ActivityStoreImpl(fileProvider.get(), visitReporterProvider.get(), dbHelperProvider.get());
  }
}
