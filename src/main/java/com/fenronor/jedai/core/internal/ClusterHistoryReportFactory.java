/*
 * Keeps what the type-6 scheduled report works with: the report device facts, the SDK
 * configuration, the report-id creator, the home and office cluster calculator and the Android
 * context. The constructor sets each final field once and checks nothing, so a null argument is
 * stored as given and each instance keeps the objects it was built with.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

/** The scheduled report of {@link ScheduledReportsInventoryImpl} type 6 (see {@link HiddenReportFactory}). */
public class ClusterHistoryReportFactory extends HiddenReportFactory {
    private final ClusterData clusterData;
    private final ConfigProvider configProvider;
    private final ReportIDCreator reportIdCreator;
    private final HomeOfficeClusterCalculator clusterDataHolder;
    private final Context context;

    public ClusterHistoryReportFactory(ClusterData clusterData, ConfigProvider configProvider,
                                       ReportIDCreator reportIdCreator, HomeOfficeClusterCalculator clusterDataHolder,
                                       Context context) {
        this.clusterData = clusterData;
        this.configProvider = configProvider;
        this.reportIdCreator = reportIdCreator;
        this.clusterDataHolder = clusterDataHolder;
        this.context = context;
    }
}
