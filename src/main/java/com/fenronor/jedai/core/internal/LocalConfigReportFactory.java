/*
 * A HiddenReportFactory subclass that keeps, in final fields set once by its constructor, the
 * context, report scheduler, clock, report ID creator, cluster calculator, cluster data, config
 * provider and clustering algorithm it is built with.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

/** The scheduled report of {@link ScheduledReportsInventoryImpl} type 0 (see {@link HiddenReportFactory}). */
public class LocalConfigReportFactory extends HiddenReportFactory {
    private final Context context;
    private final ReportScheduler reportScheduler;
    private final SystemTime systemTime;
    private final ReportIDCreator reportIdCreator;
    private final HomeOfficeClusterCalculator clusterDataHolder;
    private final ClusterData clusterData;
    private final ConfigProvider reportFileStore;
    private final ClusteringAlgorithmImpl clusteringAlgorithm;

    /**
     * Takes every dependency as an argument, so whoever constructs it decides which instances are
     * shared; the fields never change afterwards.
     */
    public LocalConfigReportFactory(Context context, ReportScheduler reportScheduler, SystemTime systemTime,
                                    ReportIDCreator reportIdCreator, HomeOfficeClusterCalculator clusterDataHolder,
                                    ClusterData clusterData, ConfigProvider reportFileStore,
                                    ClusteringAlgorithmImpl clusteringAlgorithm) {
        this.context = context;
        this.reportScheduler = reportScheduler;
        this.systemTime = systemTime;
        this.reportIdCreator = reportIdCreator;
        this.clusterDataHolder = clusterDataHolder;
        this.clusterData = clusterData;
        this.reportFileStore = reportFileStore;
        this.clusteringAlgorithm = clusteringAlgorithm;
    }
}
