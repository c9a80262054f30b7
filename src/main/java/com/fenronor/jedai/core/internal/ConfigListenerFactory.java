/*
 * Builds a ConfigListener for Dagger from five injected providers. Callers get the factory through
 * create, since the constructor is private. Each get call asks every provider for a value in field
 * order, then builds the listener from four of those values.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigListenerFactory implements Factory<ConfigListener> {
  private final Provider<ClusterSource> clusterSourceProvider;

  private final Provider<FileStorage> fileProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Result> sourceResultProvider;

  private final Provider<StatsStore> storeProvider;

  private ConfigListenerFactory(
      Provider<ClusterSource> clusterSourceProvider,
      Provider<FileStorage> fileProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Result> sourceResultProvider,
      Provider<StatsStore> storeProvider) {
    this.clusterSourceProvider = clusterSourceProvider;
    this.fileProvider = fileProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.sourceResultProvider = sourceResultProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Nothing is cached here, so every call resolves the providers again. Whether the listener
   * shares instances with other objects depends on how those providers are scoped.
   */
  @Override
  public final ConfigListener get() {
    ClusterSource clusterSource = clusterSourceProvider.get();
    FileStorage file = fileProvider.get();
    // The database helper is requested but not passed on.
    databaseHelperProvider.get();
    Result sourceResult = sourceResultProvider.get();
    StatsStore store = storeProvider.get();
    // The argument order must follow the ConfigListener constructor: cluster source, file storage,
    // source result, then stats store.
    return new ConfigListener(clusterSource, file, sourceResult, store);
  }

  public static ConfigListenerFactory create(
      Provider<ClusterSource> clusterSourceProvider,
      Provider<FileStorage> fileProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Result> sourceResultProvider,
      Provider<StatsStore> storeProvider) {
    return new ConfigListenerFactory(
        clusterSourceProvider,
        fileProvider,
        databaseHelperProvider,
        sourceResultProvider,
        storeProvider);
  }
}
