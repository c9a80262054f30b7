/*
 * Dagger factory for WorkLocationFinder: create() stores four providers, and each get() call asks
 * every provider for a value and passes the four values to a new WorkLocationFinder. The providers
 * are queried only inside get(), never when the factory is created. Whether those values are
 * shared between finders depends on the providers.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkLocationsFactory implements Factory<WorkLocationFinder> {
    private final Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelperProvider;
    private final Provider<ReportQueue> visitStoreProvider;
    private final Provider<PersonalPoiManager> poiManagerProvider;
    private final Provider<PoiSource> poiSourceProvider;

    /**
     * Private, so instances come only from create(); visitStoreProvider supplies the ReportQueue.
     */
    private WorkLocationsFactory(Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelperProvider,
                                 Provider<ReportQueue> visitStoreProvider,
                                 Provider<PersonalPoiManager> poiManagerProvider,
                                 Provider<PoiSource> poiSourceProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.visitStoreProvider = visitStoreProvider;
        this.poiManagerProvider = poiManagerProvider;
        this.poiSourceProvider = poiSourceProvider;
    }

    public static WorkLocationsFactory create(Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelperProvider,
                                              Provider<ReportQueue> visitStoreProvider,
                                              Provider<PersonalPoiManager> poiManagerProvider,
                                              Provider<PoiSource> poiSourceProvider) {
        return new WorkLocationsFactory(databaseHelperProvider, visitStoreProvider, poiManagerProvider, poiSourceProvider);
    }

    @Override
    public final WorkLocationFinder get() {
        // The argument order (database helper, report queue, POI manager, POI source) must match
        // the WorkLocationFinder constructor.
        return new WorkLocationFinder(this.databaseHelperProvider.get(), this.visitStoreProvider.get(), this.poiManagerProvider.get(), this.poiSourceProvider.get());
    }
}
