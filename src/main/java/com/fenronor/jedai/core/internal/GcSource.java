package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The {@link GcSink} that {@link CoreModule} provides. */
@Singleton
public final class GcSource implements GcSink {

    @Inject
    public GcSource() {
    }
}
