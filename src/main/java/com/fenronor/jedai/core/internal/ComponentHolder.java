package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the parts of the SDK that {@link RealtimeReporter} reaches for its configuration, licence and
 * report metadata calls.
 */
@Singleton
public class ComponentHolder {
    public final ConfigManager config;

    public final LicenseManager licenseManager;

    public final ReportJsonWriter reportJsonWriter;

    @Inject
    public ComponentHolder(ConfigManager config, LicenseManager licenseManager, ReportJsonWriter reportJsonWriter) {
        this.config = config;
        this.licenseManager = licenseManager;
        this.reportJsonWriter = reportJsonWriter;
    }
}
