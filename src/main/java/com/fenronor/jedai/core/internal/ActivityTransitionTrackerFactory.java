/*
 * Dagger factory that builds an ActivityTransitionTracker from four providers: context, home and
 * office cluster data, the activity recognition controller and the transition registry. create
 * only stores the providers, and nothing is resolved until get runs. get then asks each provider
 * once, in that order, and passes the four values to a new tracker.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTransitionTrackerFactory implements Factory<ActivityTransitionTracker> {
    private final Provider<Context> contextProvider;

    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

    private final Provider<ActivityRecognitionController> recognitionControllerProvider;

    private final Provider<ActivityTransitionRegistry> registryProvider;

    /**
     * Private, so instances come only from create.
     */
    private ActivityTransitionTrackerFactory(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<ActivityRecognitionController> recognitionControllerProvider, Provider<ActivityTransitionRegistry> registryProvider) {
        this.contextProvider = contextProvider;
        this.clusterDataProvider = clusterDataProvider;
        this.recognitionControllerProvider = recognitionControllerProvider;
        this.registryProvider = registryProvider;
    }

    public static ActivityTransitionTrackerFactory create(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<ActivityRecognitionController> recognitionControllerProvider, Provider<ActivityTransitionRegistry> registryProvider) {
        return new ActivityTransitionTrackerFactory(contextProvider, clusterDataProvider, recognitionControllerProvider, registryProvider);
    }

    /**
     * Returns a new tracker on every call; whether its dependencies are shared between trackers
     * depends on each provider's own scope.
     */
    @Override public final ActivityTransitionTracker get() {
        return new ActivityTransitionTracker(contextProvider.get(), clusterDataProvider.get(), recognitionControllerProvider.get(), registryProvider.get());
    }
}
