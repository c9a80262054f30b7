package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into {@link RealtimeReporter} (its only user); no caller uses a member of it.
 */
@Singleton
public class VisitLookup {
    @Inject
    public VisitLookup() {
    }
}
