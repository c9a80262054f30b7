package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the parts of the SDK that {@link RealtimeReporter} reaches for its configuration, licence and
 * report metadata calls, and for its activity update, transport recalculation and clustering calls.
 */
@Singleton
public class ComponentHolder {
    public final ConfigManager config;

    public final LicenseManager licenseManager;

    public final ReportJsonWriter reportJsonWriter;

    public final ActivityStore activityStore;

    public final ActivityProcessor activityProcessor;

    public final VisitDatabaseHelper clustering;

    @Inject
    public ComponentHolder(ConfigManager config, LicenseManager licenseManager, ReportJsonWriter reportJsonWriter,
                           ActivityStore activityStore, ActivityProcessor activityProcessor,
                           VisitDatabaseHelper clustering) {
        this.config = config;
        this.licenseManager = licenseManager;
        this.reportJsonWriter = reportJsonWriter;
        this.activityStore = activityStore;
        this.activityProcessor = activityProcessor;
        this.clustering = clustering;
    }
}
