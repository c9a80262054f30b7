/*
 * Dagger module that binds tracking services to their implementations and builds the
 * TripLocationTracker and the ClusteredTripsStore it needs. Dagger resolves the order itself: the
 * ClusteredTripsStore from provideClusteredTripsFilePath and the VehicleRateConfig from
 * provideRate are both handed to provideEventHandler. Only the three methods marked @Singleton
 * keep one instance per component; the plain bindings return whatever Dagger supplies for the
 * implementation type on each request.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ServiceModule {
    @Provides
    @Singleton
    public final PlacesDb provideDb(PlacesDbImpl dbImpl) {
        return dbImpl;
    }

    @Singleton
    @Provides
    public final TripLocationTracker provideEventHandler(Context appContext, HomeOfficeClusterCalculator.ClusterData homeOfficeClusterCalculator, LocationDao locationProvider, TripDataProvider tripDataProvider, com.fenronor.jedai.core.common.SystemTime systemTime, ClusteredTripsStore clusteredTripsFilePath, LocationUpdateRequester appSettings, LocationSource locationSource, VehicleRateConfig inVehicleLocationRate) {
        return new TripLocationTracker(appContext, homeOfficeClusterCalculator, locationProvider, tripDataProvider, systemTime, clusteredTripsFilePath, locationSource, inVehicleLocationRate);
    }

    @Singleton
    @Provides
    public final ClusteredTripsStore provideClusteredTripsFilePath(Context appContext, SharedPreferencesFactoryImpl preferencesProvider, LocationDao locationProvider) {
        return new ClusteredTripsStore(appContext, preferencesProvider, locationProvider);
    }

    @Provides
    public final ProvidedService provideService(ServiceDependency dependency) {
        return dependency;
    }

    @Provides
    public final LastVisitSource provideLastVisit(LastVisitTracker lastVisitTracker) {
        return lastVisitTracker;
    }

    @Provides
    public final com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutor provideDrivingTransportation(com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutorImpl impl) {
        return impl;
    }

    /**
     * The PeriodicLocationRatePolicy returned here is the inVehicleLocationRate passed to the
     * TripLocationTracker.
     */
    @Provides
    public final VehicleRateConfig provideRate(PeriodicLocationRatePolicy periodic) {
        return periodic;
    }
}
