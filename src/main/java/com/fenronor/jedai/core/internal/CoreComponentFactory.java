/*
 * Builds DeviceStatusImpl objects for Dagger. The factory holds one Provider per dependency, and
 * each get() call pulls a value from every provider, then hands seven of them to the
 * DeviceStatusImpl constructor. Instances are made only through the static create method, which
 * passes the providers to the private constructor in the same order.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreComponentFactory implements Factory<DeviceStatusImpl> {
  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ActivityStateTracker> stateTrackerProvider;

  private final Provider<ActivityStore> activityStoreProvider;

  /**
   * Supplies the ReportQueue that get() passes in the fourth constructor position, where the local
   * is named visitStore.
   */
  private final Provider<ReportQueue> visitStoreProvider;

  private final Provider<SystemTime> timeProvider;

  private final Provider<JsonReport> reportProvider;

  private final Provider<PersonalPoiManager> poiManagerProvider;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private CoreComponentFactory(
      Provider<LocationDao> locationDaoProvider,
      Provider<ActivityStateTracker> stateTrackerProvider,
      Provider<ActivityStore> activityStoreProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<SystemTime> timeProvider,
      Provider<JsonReport> reportProvider,
      Provider<PersonalPoiManager> poiManagerProvider,
      Provider<EventDispatcher> eventDispatcherProvider) {
    this.locationDaoProvider = locationDaoProvider;
    this.stateTrackerProvider = stateTrackerProvider;
    this.activityStoreProvider = activityStoreProvider;
    this.visitStoreProvider = visitStoreProvider;
    this.timeProvider = timeProvider;
    this.reportProvider = reportProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  @Override
  public DeviceStatusImpl get() {
    // Every provider is asked again on each call. Whether dependencies are shared or fresh
    // therefore depends on the bindings behind the providers, not on this factory.
    LocationDao locationDao = locationDaoProvider.get();
    ActivityStateTracker stateTracker = stateTrackerProvider.get();
    ActivityStore activityStore = activityStoreProvider.get();
    ReportQueue visitStore = visitStoreProvider.get();
    // The time instance is requested but not passed on
    timeProvider.get();
    JsonReport report = reportProvider.get();
    PersonalPoiManager poiManager = poiManagerProvider.get();
    EventDispatcher eventDispatcher = eventDispatcherProvider.get();
    // The argument order must match the DeviceStatusImpl constructor: location DAO, tracker,
    // activity store, report queue, report, POI manager, dispatcher.
    return new DeviceStatusImpl(
        locationDao,
        stateTracker,
        activityStore,
        visitStore,
        report,
        poiManager,
        eventDispatcher);
  }

  /**
   * Stores the providers exactly as given. None of them is called until get() runs.
   */
  public static CoreComponentFactory create(
      Provider<LocationDao> locationDaoProvider,
      Provider<ActivityStateTracker> stateTrackerProvider,
      Provider<ActivityStore> activityStoreProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<SystemTime> timeProvider,
      Provider<JsonReport> reportProvider,
      Provider<PersonalPoiManager> poiManagerProvider,
      Provider<EventDispatcher> eventDispatcherProvider) {
    return new CoreComponentFactory(
        locationDaoProvider,
        stateTrackerProvider,
        activityStoreProvider,
        visitStoreProvider,
        timeProvider,
        reportProvider,
        poiManagerProvider,
        eventDispatcherProvider);
  }
}
