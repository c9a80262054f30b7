/*
 * Supplies a ConfigSource built from stats record queries, entry stores, visit, brand, driving and
 * ride stats sources and the feature accessor, all obtained through Dagger providers. The static
 * create method stores twelve providers. Each get call asks every one of them for an instance and
 * hands eleven of those to a fresh ConfigSource, so no instance is kept between calls. The
 * parameter order of create and of the constructor differs from the field order, so a new
 * dependency has to be added consistently in the fields, both signatures, the assignments and the
 * ConfigSource call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsAggregatorFactory implements Factory<ConfigSource> {
    private final Provider<BrandVisitStatsCollector> brandCollectorProvider;
    private final Provider<FeatureAccessorImpl> featureAccessorProvider;
    private final Provider<SqliteEntryStore> entryStoreProvider;
    private final Provider<VisitRepository> visitRepositoryProvider;
    private final Provider<RideStatsQuery> rideStatsQueryProvider;
    /**
     * Two providers share the SqliteEntryStore type and two share StatsRecordQuery, so the pairs
     * are told apart only by their position in create; swapping them still compiles.
     */
    private final Provider<SqliteEntryStore> secondEntryStoreProvider;
    private final Provider<StatsCursorReader> cursorReaderProvider;
    private final Provider<StatsQueryImpl> statsQueryProvider;
    private final Provider<DrivingStatsProvider> drivingStatsProvider;
    private final Provider<VisitStatsProvider> visitStatsProvider;
    private final Provider<StatsRecordQuery> recordQueryProvider;
    private final Provider<StatsRecordQuery> secondRecordQueryProvider;

    /**
     * The parameter names serviceClientProvider, visitStatsQueryProvider and
     * clusterSummaryProvider feed the entryStore, visitRepository and featureAccessor fields; the
     * assignments below define the wiring, not the names.
     */
    private StatsAggregatorFactory(Provider<StatsRecordQuery> recordQueryProvider,
                                   Provider<StatsRecordQuery> secondRecordQueryProvider,
                                   Provider<SqliteEntryStore> serviceClientProvider,
                                   Provider<SqliteEntryStore> secondServiceClientProvider,
                                   Provider<BrandVisitStatsCollector> brandCollectorProvider,
                                   Provider<VisitStatsProvider> visitStatsProvider,
                                   Provider<VisitRepository> visitStatsQueryProvider,
                                   Provider<FeatureAccessorImpl> clusterSummaryProvider,
                                   Provider<StatsCursorReader> cursorReaderProvider,
                                   Provider<DrivingStatsProvider> drivingStatsProvider,
                                   Provider<StatsQueryImpl> statsQueryProvider,
                                   Provider<RideStatsQuery> rideStatsQueryProvider) {
        this.recordQueryProvider = recordQueryProvider;
        this.secondRecordQueryProvider = secondRecordQueryProvider;
        this.entryStoreProvider = serviceClientProvider;
        this.secondEntryStoreProvider = secondServiceClientProvider;
        this.brandCollectorProvider = brandCollectorProvider;
        this.visitStatsProvider = visitStatsProvider;
        this.visitRepositoryProvider = visitStatsQueryProvider;
        this.featureAccessorProvider = clusterSummaryProvider;
        this.cursorReaderProvider = cursorReaderProvider;
        this.drivingStatsProvider = drivingStatsProvider;
        this.statsQueryProvider = statsQueryProvider;
        this.rideStatsQueryProvider = rideStatsQueryProvider;
    }

    /**
     * The private constructor is reachable only through this method, which forwards the positional
     * arguments unchanged.
     */
    public static StatsAggregatorFactory create(Provider<StatsRecordQuery> recordQueryProvider, Provider<StatsRecordQuery> secondRecordQueryProvider, Provider<SqliteEntryStore> serviceClientProvider, Provider<SqliteEntryStore> secondServiceClientProvider, Provider<BrandVisitStatsCollector> brandCollectorProvider, Provider<VisitStatsProvider> visitStatsProvider, Provider<VisitRepository> visitStatsQueryProvider, Provider<FeatureAccessorImpl> clusterSummaryProvider, Provider<StatsCursorReader> cursorReaderProvider, Provider<DrivingStatsProvider> drivingStatsProvider, Provider<StatsQueryImpl> statsQueryProvider, Provider<RideStatsQuery> rideStatsQueryProvider) {
        return new StatsAggregatorFactory(recordQueryProvider, secondRecordQueryProvider, serviceClientProvider, secondServiceClientProvider, brandCollectorProvider, visitStatsProvider, visitStatsQueryProvider, clusterSummaryProvider, cursorReaderProvider, drivingStatsProvider, statsQueryProvider, rideStatsQueryProvider);
    }

    @Override
    public final ConfigSource get() {
        // Providers are resolved in a fixed order: the two record queries, the first entry store,
        // the second entry store, then the rest left to right as Java evaluates the constructor
        // arguments. This order matters if any provider has side effects.
        StatsRecordQuery recordQuery = this.recordQueryProvider.get();
        StatsRecordQuery secondRecordQuery = this.secondRecordQueryProvider.get();
        SqliteEntryStore entryStore = this.entryStoreProvider.get();
        // The second entry store is requested but not passed on.
        this.secondEntryStoreProvider.get();
        return new ConfigSource(recordQuery,
                secondRecordQuery,
                entryStore,
                this.brandCollectorProvider.get(),
                this.visitStatsProvider.get(),
                this.visitRepositoryProvider.get(),
                this.featureAccessorProvider.get(),
                this.cursorReaderProvider.get(),
                this.drivingStatsProvider.get(),
                this.statsQueryProvider.get(),
                this.rideStatsQueryProvider.get());
    }
}
