package com.fenronor.jedai.core.internal;

public final class DelegatingProvider implements ModeSelector {
    private ClusterSource source;

    public DelegatingProvider(final ClusterSource mixingService) {
        this.source = mixingService;
    }

    @Override
    public final Mode mode() {
        source.prepare();
        source.load();
        return Mode.DEFAULT;
    }
}
