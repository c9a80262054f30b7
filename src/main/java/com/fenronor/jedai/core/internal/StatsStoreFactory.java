/*
 * Factory that keeps providers for the database helper and config source. Each get() pulls a value
 * from both providers and builds a new StatsStore, so this class itself does not cache a store
 * between calls.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsStoreFactory implements Factory<StatsStore> {
  private final Provider<JedAIDatabaseHelper> databaseProvider;

  private final Provider<ConfigSource> configSourceProvider;

  /**
   * The constructor is private, so static create() is the only way to get a factory.
   */
  private StatsStoreFactory(
      Provider<JedAIDatabaseHelper> databaseProvider,
      Provider<ConfigSource> configSourceProvider) {
    this.databaseProvider = databaseProvider;
    this.configSourceProvider = configSourceProvider;
  }

  public static StatsStoreFactory create(
      Provider<JedAIDatabaseHelper> databaseProvider,
      Provider<ConfigSource> configSourceProvider) {
    return new StatsStoreFactory(databaseProvider, configSourceProvider);
  }

  @Override
  public StatsStore get() {
    // Providers are read on each call, not when the factory is built, so their values are resolved
    // lazily.
    return new StatsStore(databaseProvider.get(), configSourceProvider.get());
  }
}
