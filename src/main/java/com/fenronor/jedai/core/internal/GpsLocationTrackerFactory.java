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

    private GpsLocationTrackerFactory(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<GpsSource> provider3, Provider<Handler> provider4) {
        this.context = provider;
        this.clusterData = provider2;
        this.gpsSource = provider3;
        this.handler = provider4;
    }

    public static GpsLocationTrackerFactory create(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<GpsSource> provider3, Provider<Handler> provider4) {
        return new GpsLocationTrackerFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public final GpsLocationTracker get() {
        return new GpsLocationTracker(this.context.get(), this.clusterData.get(), this.gpsSource.get(), this.handler.get());
    }
}
