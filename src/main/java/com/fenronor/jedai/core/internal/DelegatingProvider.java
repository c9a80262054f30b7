package com.fenronor.jedai.core.internal;

public final class DelegatingProvider implements ModeSelector {
    private ReportStore source;

    public DelegatingProvider(final ReportStore mixingService) {
        this.source = mixingService;
    }

    @Override
    public final Mode mode() {
        source.generateReports();
        source.transmitPending();
        return Mode.DEFAULT;
    }
}
