package com.fenronor.jedai.core.internal;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the parts of the SDK that {@link RealtimeReporter} reaches for its configuration, licence and
 * report metadata calls, for its activity update, transport recalculation and clustering calls, and the service
 * component whose watchdog the start schedules (these four built on first use, so that a part that cannot be built
 * stops only the calls that use it).
 */
@Singleton
public class ComponentHolder {
    public final ConfigManager config;

    public final LicenseManager licenseManager;

    public final ReportJsonWriter reportJsonWriter;

    public final Lazy<ActivityStore> activityStore;

    public final Lazy<ActivityProcessor> activityProcessor;

    public final Lazy<VisitDatabaseHelper> clustering;

    public final Lazy<ServiceComponent> services;

    @Inject
    public ComponentHolder(ConfigManager config, LicenseManager licenseManager, ReportJsonWriter reportJsonWriter,
                           Lazy<ActivityStore> activityStore, Lazy<ActivityProcessor> activityProcessor,
                           Lazy<VisitDatabaseHelper> clustering, Lazy<ServiceComponent> services) {
        this.config = config;
        this.licenseManager = licenseManager;
        this.reportJsonWriter = reportJsonWriter;
        this.activityStore = activityStore;
        this.activityProcessor = activityProcessor;
        this.clustering = clustering;
        this.services = services;
    }
}
