/*
 * Declares the Dagger bindings for the core component, and every method is marked @Singleton, so
 * each binding is built once per component. Many methods just return their parameter, binding the
 * parameter's type to the declared return type. The rest construct objects directly from
 * collaborators the graph already provides. Generated factories such as ClusterSourceFactory and
 * FileBackedStoreFactory call these methods and null-check what they return.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class CoreModule {
    /**
     * Binds ReportStore to the injected ClusterSourceImpl; the scope caches this binding's result
     * after the first request.
     */
    @Provides
    @Singleton
    public final ReportStore clusterSource(ClusterSourceImpl clusterSourceImpl) {
        return clusterSourceImpl;
    }

    @Provides
    @Singleton
    public final ReportIDCreator reportIdCreator(Context context, ISharedPreferencesFactory preferencesFactory, ClusteringAlgorithmImpl clusteringAlgorithmImpl, SdkConfigLoader configLoader) {
        return new ReportIDCreator(context, preferencesFactory, clusteringAlgorithmImpl, configLoader);
    }

    @Provides
    @Singleton
    public final StringResolver provideStringResolver(Context context, ISharedPreferencesFactory preferencesFactory) {
        return new StringResolver(context, preferencesFactory);
    }

    @Provides
    @Singleton
    public final SessionUploader sessionUploader(Context context, ReportJsonWriter reportJsonWriter, SystemTime systemTime, ReportIDCreator reportIDCreator, LocationDao locationProvider, JedAIDatabaseHelper jedAIDatabaseHelper, ReportQueue reportQueue, StringResolver stringResolver, GlobalPrivacyChecker privacyChecker) {
        return new SessionUploader(context, reportJsonWriter, reportIDCreator, locationProvider, jedAIDatabaseHelper, reportQueue, stringResolver, privacyChecker);
    }

    /**
     * Despite its name, this method returns a GlobalPrivacyChecker built from the config loader;
     * FileBackedStoreFactory.get is the caller that null-checks it.
     */
    @Provides
    @Singleton
    public final GlobalPrivacyChecker fileBackedStore(SdkConfigLoader configLoader) {
        return new GlobalPrivacyChecker(configLoader);
    }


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

    /**
     * Same pairing as for StatsRecordQuery: "AVG" passes true and "SUM" passes false, so a missing
     * qualifier at an injection site leaves Dagger unable to choose.
     */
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

    /**
     * SdkConfigLoader is also injected directly into reportIdCreator and fileBackedStore; this
     * binding lets consumers ask for the same loader as a ConfigProvider.
     */
    @Provides
    @Singleton
    public final ConfigProvider provideConfigProvider(SdkConfigLoader sdkConfigLoader) {
        return sdkConfigLoader;
    }

    @Provides
    @Singleton
    public final EventDispatcher provideEventDispatcher(VisitTracker2 visitTracker) {
        return visitTracker;
    }

    @Provides
    @Singleton
    public final EventRecorder provideEventRecorder(JedAIApiWrapperThreadSafe wrapper) {
        return wrapper;
    }

    @Provides
    @Singleton
    public final ActivityStore provideActivityStore(ActivityStoreImpl activityStore) {
        return activityStore;
    }

    @Provides
    @Singleton
    public final EventConfigHolder provideEventConfigHolder() {
        return new EventConfigHolder();
    }

    @Provides
    @Singleton
    public final JedAIWeekData provideJedAIWeekData() {
        return new JedAIWeekData();
    }
}
