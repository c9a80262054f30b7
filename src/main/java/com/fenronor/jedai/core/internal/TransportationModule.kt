/*
 * Dagger module that binds concrete classes to the interfaces consumers inject, and each provider
 * returns its argument unchanged. Unscoped providers rerun on every request. Singleton ones cache
 * their result once per component.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.PersonalPoiManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class TransportationModule {

    @Provides
    fun providePoiSource(
        modelSource: ModelSource
    ): PoiSource = modelSource

    @Provides
    fun provideLookupResolver(
        engineSource: EngineSource
    ): LookupResolver = engineSource

    @Singleton
    @Provides
    fun providePoiConfigManager(
        visitPoiDispatcher: VisitPoiDispatcher
    ): PoiConfigManager = visitPoiDispatcher

    @Singleton
    @Provides
    fun providePoiProvider(
        poiProviderImpl: PoiProviderImpl,
    ): PoiProvider2 = poiProviderImpl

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
