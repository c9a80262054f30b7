package com.fenronor.jedai.core.internal;

public final class DelegatingProvider implements ModeSelector {
    private ReportStore source;

    public DelegatingProvider(final ReportStore reportStore) {
        this.source = reportStore;
    }

    @Override
    public final Mode mode() {
        source.generateReports();
        source.transmitPending();
        return Mode.DEFAULT;
    }
}
