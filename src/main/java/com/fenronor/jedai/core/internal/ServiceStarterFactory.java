/*
 * Dagger factory that builds an ActivityRecorder from nine injected providers. The static create
 * method is the only way to obtain one, because the constructor is private. Each get call pulls a
 * fresh value from every provider and passes eight of them to the ActivityRecorder constructor.
 * The trip data provider is invoked but its value is dropped. Whether the collaborators are shared
 * between recorders therefore depends on how each provider is scoped, not on this class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceStarterFactory
    implements Factory<ActivityRecorder> {
  private final Provider<Detector> dbProvider;
  private final Provider<TransitionCallback> dispatcherProvider;
  private final Provider<ActivityStateTracker> taskRunnerProvider;
  private final Provider<ActivityStore> componentProvider;
  private final Provider<TripDataProvider> tripDataProvider;
  private final Provider<NetworkCall> networkCallProvider;
  private final Provider<LocationDao> locationDaoProvider;
  private final Provider<VisitDatabaseHelper> helperProvider;
  private final Provider<Cloner> clonerProvider;

  private ServiceStarterFactory(Provider<Detector> dbProvider, Provider<TransitionCallback> dispatcherProvider,
      Provider<ActivityStateTracker> taskRunnerProvider, Provider<ActivityStore> componentProvider,
      Provider<TripDataProvider> tripDataProvider, Provider<NetworkCall> networkCallProvider,
      Provider<LocationDao> locationDaoProvider, Provider<VisitDatabaseHelper> helperProvider, Provider<Cloner> clonerProvider) {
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

  /**
   * Only wraps the providers; nothing is resolved until get is called, so creating the factory
   * does not build any dependency.
   */
  public static ServiceStarterFactory create(Provider<Detector> dbProvider, Provider<TransitionCallback> dispatcherProvider,
      Provider<ActivityStateTracker> taskRunnerProvider, Provider<ActivityStore> componentProvider, Provider<TripDataProvider> tripDataProvider,
             Provider<NetworkCall> networkCallProvider, Provider<LocationDao> locationDaoProvider, Provider<VisitDatabaseHelper> helperProvider, Provider<Cloner> clonerProvider) {
    return new ServiceStarterFactory(dbProvider, dispatcherProvider, taskRunnerProvider, componentProvider, tripDataProvider, networkCallProvider, locationDaoProvider, helperProvider, clonerProvider);
  }

  @Override
  public final ActivityRecorder get() {
    Detector db = this.dbProvider.get();
    TransitionCallback dispatcher = this.dispatcherProvider.get();
    ActivityStateTracker taskRunner = this.taskRunnerProvider.get();
    ActivityStore component = this.componentProvider.get();
    // The value is fetched and discarded, so the trip data provider still runs but the recorder
    // receives nothing from it.
    this.tripDataProvider.get();
    NetworkCall networkCall = this.networkCallProvider.get();
    LocationDao locationDao = this.locationDaoProvider.get();
    VisitDatabaseHelper helper = this.helperProvider.get();
    Cloner cloner = this.clonerProvider.get();
    // Constructor argument order is the same as the provider fields, minus trip data.
    return new ActivityRecorder(db, dispatcher, taskRunner, component, networkCall, locationDao, helper, cloner);
  }
}
