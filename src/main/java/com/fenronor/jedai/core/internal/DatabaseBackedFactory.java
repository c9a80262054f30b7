/*
 * Dagger-style factory that builds a new ReportQueue on each get call, taking the database helper
 * from its provider at that moment; create is the only way in, as the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseBackedFactory implements Factory<ReportQueue> {
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  public static DatabaseBackedFactory create(Provider<JedAIDatabaseHelper> databaseHelperProvider)
      {
    return new DatabaseBackedFactory(databaseHelperProvider);
  }

  private DatabaseBackedFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final ReportQueue get() {
    // Nothing is cached here: every call makes a fresh ReportQueue and asks the provider again, so
    // any sharing depends on the provider given to create.
    return new ReportQueue(databaseHelperProvider.get());
  }
}
