package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class CoreModule {

    @Singleton
    @Provides
    public final GcSink provideGcSink(GcSource gcSource) {
        return gcSource;
    }

    @Singleton
    @Provides
    public final ItemSink provideItemSink(ItemSource itemSource) {
        return itemSource;
    }

    @Singleton
    @Provides
    public final StatsStore3 provideStatsStore3(Event event) {
        return event;
    }

    @Singleton
    @Provides
    @Named("AVG")
    public final StatsRecordQuery provideAvgStatsRecordQuery() {
        return new StatsRecordQuery(true);
    }

    @Singleton
    @Provides
    @Named("SUM")
    public final StatsRecordQuery provideSumStatsRecordQuery() {
        return new StatsRecordQuery(false);
    }

    @Singleton
    @Provides
    @Named("AVG")
    public final SqliteEntryStore provideAvgSqliteEntryStore() {
        return new SqliteEntryStore(true);
    }

    @Singleton
    @Provides
    @Named("SUM")
    public final SqliteEntryStore provideSumSqliteEntryStore() {
        return new SqliteEntryStore(false);
    }

    @Singleton
    @Provides
    public final HomeOfficeClusterCalculator provideHomeOfficeClusterCalculator() {
        return new HomeOfficeClusterCalculator();
    }

    @Singleton
    @Provides
    public final CacheDatabase provideCacheDatabase(Context context) {
        return new CacheDatabase(context);
    }

    @Singleton
    @Provides
    public final StatsReporter provideStatsReporter(StatsStore2 store) {
        return store;
    }

    @Singleton
    @Provides
    public final TimeRangeFactory provideTimeRangeFactory(TimeRangeProvider provider) {
        return provider;
    }
}
