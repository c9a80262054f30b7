/*
 * Holds the context, cluster data, report ID creator, schedule, config provider and privacy
 * checker for the type 5 scheduled report. The constructor only stores them.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

/** The scheduled report of {@link ScheduledReportsInventoryImpl} type 5 (see {@link HiddenReportFactory}). */
public class ScheduleReportFactory extends HiddenReportFactory {
    /**
     * The six fields are final and set once in the constructor, so an instance stays tied to the
     * collaborators it was built with.
     */
    private final Context context;
    private final ClusterData clusterData;
    private final ReportIDCreator reportIdCreator;
    private final JedAISchedule schedule;
    private final ConfigProvider reportFileStore;
    private final GlobalPrivacyChecker fileStore;

    public ScheduleReportFactory(Context context, ClusterData clusterData, ReportIDCreator reportIdCreator,
                                 JedAISchedule schedule, ConfigProvider reportFileStore, GlobalPrivacyChecker fileStore) {
        this.context = context;
        this.clusterData = clusterData;
        this.reportIdCreator = reportIdCreator;
        this.schedule = schedule;
        this.reportFileStore = reportFileStore;
        this.fileStore = fileStore;
    }
}
