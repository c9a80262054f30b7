package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsLocationTrackerFactory implements Factory<GpsLocationTracker> {
    private final Provider<Context> context;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterData;
    private final Provider<GpsSource> gpsSource;
    private final Provider<Handler> handler;

    private GpsLocationTrackerFactory(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<GpsSource> gpsSourceProvider, Provider<Handler> handlerProvider) {
        this.context = contextProvider;
        this.clusterData = clusterDataProvider;
        this.gpsSource = gpsSourceProvider;
        this.handler = handlerProvider;
    }

    public static GpsLocationTrackerFactory create(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<GpsSource> gpsSourceProvider, Provider<Handler> handlerProvider) {
        return new GpsLocationTrackerFactory(contextProvider, clusterDataProvider, gpsSourceProvider, handlerProvider);
    }

    @Override
    public final GpsLocationTracker get() {
        return new GpsLocationTracker(this.context.get(), this.clusterData.get(), this.gpsSource.get(), this.handler.get());
    }
}
