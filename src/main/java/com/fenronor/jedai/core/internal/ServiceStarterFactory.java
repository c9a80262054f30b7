package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceStarterFactory
    implements Factory<ServiceStarter> {
  private final Provider<AppDatabase> dbProvider;
  private final Provider<MainDispatcher> dispatcherProvider;
  private final Provider<TaskRunner> taskRunnerProvider;
  private final Provider<ServiceComponent> componentProvider;
  private final Provider<TripDataProvider> tripDataProvider;
  private final Provider<NetworkCall> networkCallProvider;
  private final Provider<LocationDao> locationDaoProvider;
  private final Provider<DatabaseHelper> helperProvider;
  private final Provider<Cloner> clonerProvider;

  private ServiceStarterFactory(Provider<AppDatabase> dbProvider, Provider<MainDispatcher> dispatcherProvider,
      Provider<TaskRunner> taskRunnerProvider, Provider<ServiceComponent> componentProvider,
      Provider<TripDataProvider> tripDataProvider, Provider<NetworkCall> networkCallProvider,
      Provider<LocationDao> locationDaoProvider, Provider<DatabaseHelper> helperProvider, Provider<Cloner> clonerProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.componentProvider = componentProvider;
    this.tripDataProvider = tripDataProvider;
    this.networkCallProvider = networkCallProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.helperProvider = helperProvider;
    this.clonerProvider = clonerProvider;
  }

  public static ServiceStarterFactory create(Provider<AppDatabase> dbProvider, Provider<MainDispatcher> dispatcherProvider,
      Provider<TaskRunner> taskRunnerProvider, Provider<ServiceComponent> componentProvider, Provider<TripDataProvider> tripDataProvider,
             Provider<NetworkCall> networkCallProvider, Provider<LocationDao> locationDaoProvider, Provider<DatabaseHelper> helperProvider, Provider<Cloner> clonerProvider) {
    return new ServiceStarterFactory(dbProvider, dispatcherProvider, taskRunnerProvider, componentProvider, tripDataProvider, networkCallProvider, locationDaoProvider, helperProvider, clonerProvider);
  }

  @Override
  public final ServiceStarter get() {
    AppDatabase db = this.dbProvider.get();
    MainDispatcher dispatcher = this.dispatcherProvider.get();
    TaskRunner taskRunner = this.taskRunnerProvider.get();
    ServiceComponent component = this.componentProvider.get();
    this.tripDataProvider.get();
    NetworkCall networkCall = this.networkCallProvider.get();
    LocationDao locationDao = this.locationDaoProvider.get();
    DatabaseHelper helper = this.helperProvider.get();
    Cloner cloner = this.clonerProvider.get();
    return new ServiceStarter(db, dispatcher, taskRunner, component, networkCall, locationDao, helper, cloner);
  }
}
