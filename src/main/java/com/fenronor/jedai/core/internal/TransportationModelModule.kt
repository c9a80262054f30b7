/*
 * Dagger module that builds one VisitTracker per component from injected dependencies and exposes
 * the injected VisitTracker2 as the VisitSource binding.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import com.fenronor.jedai.core.common.SystemTime
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TransportationModelModule {

    /**
     * Arguments go to the VisitTracker constructor in the same order they are declared here.
     */
    @Provides
    @Singleton
    fun provideVisitTracker(
        context: Context,
        homeOfficeClusterCalculator: HomeOfficeClusterCalculator.ClusterData,
        time: SystemTime,
        appSettings: LocationUpdateRequester,
        reportQueue: ReportQueue,
        locationProvider: LocationDao
    ): VisitTracker = VisitTracker(
        context,
        homeOfficeClusterCalculator,
        time,
        appSettings,
        reportQueue,
        locationProvider
    )

    /**
     * Returns the same VisitTracker2 object rather than a new one, so every VisitSource consumer
     * shares it.
     */
    @Provides
    @Singleton
    fun provideVisitSource(visitTracker: VisitTracker2): VisitSource = visitTracker
}
