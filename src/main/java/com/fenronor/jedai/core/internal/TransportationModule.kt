package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.PersonalPoiManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class TransportationModule {

    @Provides
    fun providePoiSource(
        visitPoiCollector: ModelSource
    ): PoiSource = visitPoiCollector

    @Provides
    fun provideLookupResolver(
        invalidLocationCoordinator: EngineSource
    ): LookupResolver = invalidLocationCoordinator

    @Singleton
    @Provides
    fun providePoiConfigManager(
        transportationVisitMasterDispatcher: VisitPoiDispatcher
    ): PoiConfigManager = transportationVisitMasterDispatcher

    @Singleton
    @Provides
    fun providePoiProvider(
        dynamicPoiConfigSource: PoiProviderImpl,
    ): PoiProvider2 = dynamicPoiConfigSource

    @Provides
    fun providePersonalPoiManager(
        impl: PersonalPoiManagerImpl
    ): PersonalPoiManager = impl

    @Provides
    @Singleton
    fun provideLifecycleListener(
        poiRefresher: PoiRefresher
    ): LifecycleListener = poiRefresher

}
