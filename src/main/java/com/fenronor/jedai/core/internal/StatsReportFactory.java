/*
 * Holds the collaborators of the type 4 scheduled report. The constructor stores each of its six
 * arguments in a final field, so an instance keeps the same context, cluster data, id creator,
 * reporter and stores for its whole life.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

/** The scheduled report of {@link ScheduledReportsInventoryImpl} type 4 (see {@link HiddenReportFactory}). */
public class StatsReportFactory extends HiddenReportFactory {
    private final Context context;
    private final ClusterData clusterData;
    private final ReportIDCreator reportIdCreator;
    private final StatsReporter statsReporter;
    /**
     * Filled from the fifth constructor argument, a ConfigProvider, though it is named as a file
     * store.
     */
    private final ConfigProvider reportFileStore;
    private final StatsStore statsStore;

    public StatsReportFactory(Context context, ClusterData clusterData, ReportIDCreator reportIdCreator,
                              StatsReporter statsReporter, ConfigProvider reportFileStore, StatsStore statsStore) {
        this.context = context;
        this.clusterData = clusterData;
        this.reportIdCreator = reportIdCreator;
        this.statsReporter = statsReporter;
        this.reportFileStore = reportFileStore;
        this.statsStore = statsStore;
    }
}
